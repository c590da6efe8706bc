package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers writes in a 64 KB array taken from the pool and returned on close. The stream must not
 * be written after close.
 */
public final class PooledOutputStream extends OutputStream {
    public int count;
    @NonNull
    public final OutputStream out;
    public ArrayPool pool;
    public byte[] buffer;

    public PooledOutputStream(@NonNull OutputStream out, @NonNull ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        // Fast-Buffer (64KB)
        buffer = ((LruArrayPool) pool).get(64 * 1024, byte[].class);
    }

    // Flushen, wenn der Buffer voll ist
    public final void flushIfFull() throws IOException {
        // Flushes only when the buffer is exactly full, so partial data stays buffered until flush
        // or close.
        if (count == buffer.length && count > 0) {
            flushBuffer(); // Flushen
        }
    }

    // Schreiben, wenn der Buffer nicht voll ist, oder alles auf einmal
    @Override
    public void write(int oneByte) throws IOException {
        buffer[count++] = (byte) oneByte;
        flushIfFull();
    }

    @Override
    public void write(@NonNull byte[] bytes) throws IOException {
        // Schreibe Daten in kleinen Blöcken (abhängig vom Buffer)
        int totalWritten = 0;
        int size = bytes.length;

        // An empty array runs once with writeSize 0 and changes nothing.
        do {
            int remaining = size - totalWritten;

            // Bei leerem Buffer und genug Daten direkt schreiben
            if (count == 0 && remaining >= buffer.length) {
                out.write(bytes, totalWritten, remaining);
                return;
            }

            int writeSize = Math.min(remaining, buffer.length - count);

            // Kopiere den Block in den Buffer
            System.arraycopy(bytes, totalWritten, buffer, count, writeSize);
            count += writeSize;
            totalWritten += writeSize;

            // Flush, wenn der Buffer voll ist
            flushIfFull();
        } while (totalWritten < size);
    }

    @Override
    public void write(@NonNull byte[] bytes, int offset, int length) throws IOException {
        int totalWritten = 0;

        do {
            int remaining = length - totalWritten;

            // If the buffer is empty and we have enough data to fill the buffer, write directly
            if (count == 0 && remaining >= buffer.length) {
                out.write(bytes, offset + totalWritten, remaining);  // Direct write (no buffering)
                return;
            }

            // Otherwise, write to the buffer and flush if necessary
            int writeSize = Math.min(remaining, buffer.length - count);
            System.arraycopy(bytes, offset + totalWritten, buffer, count, writeSize);
            count += writeSize;
            totalWritten += writeSize;

            flushIfFull(); // Ensure the buffer is only flushed when full
        } while (totalWritten < length);
    }

    @Override
    public void flush() throws IOException {
        flushBuffer(); // Flush any pending data
        out.flush();
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed even if the final flush throws.
        try {
            flushBuffer(); // Flush final data before closing
            out.flush(); // Ensure final flush
        } finally {
            out.close();
        }

        if (buffer != null) {
            ((LruArrayPool) pool).put(buffer); // Return buffer to pool
            buffer = null;
        }
    }

    public final void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count); // Schreibe alle gepufferten Daten
            count = 0; // Buffer zurücksetzen
        }
    }
}
