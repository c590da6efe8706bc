/*
 * Copies an InputStream into a file through a 64 KB array borrowed from the Glide array pool. It
 * returns true only when the whole stream was read and the file was closed without an IOException.
 * The buffer is returned to the pool in every case. IOExceptions are logged at debug level and
 * reported as false instead of being thrown.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamFileEncoder implements Encoder {
    public final ArrayPool pool;

    public StreamFileEncoder(ArrayPool pool) {
        this.pool = pool;
    }

    @Override
    public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options)
    {
        // Any data type other than InputStream throws ClassCastException here, before the buffer
        // is borrowed.
        InputStream stream = (InputStream) data;
        byte[] buffer = ((LruArrayPool) pool).get(64 * 1024, byte[].class);
        boolean success = false;
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            int bytesRead;
            // The loop ends when read returns -1; each pass writes only the bytesRead filled
            // slots.
            while ((bytesRead = stream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
            // Closing inside the try makes a close failure count as failure; the second close in
            // finally then has no effect.
            fileOutputStream.close();

            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                    // Already closed or failing; nothing more to do
                }
            }
            ((LruArrayPool) pool).put(buffer);
        }

        return success;
    }
}
