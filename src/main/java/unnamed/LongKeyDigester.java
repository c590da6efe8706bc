/*
 * Feeds a prefix and then the eight big-endian bytes of a Long into a MessageDigest, reusing one
 * buffer.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class LongKeyDigester implements KeyUtils.Encoder<Long> {
    public final ByteBuffer buffer = ByteBuffer.allocate(8);
    @Override
    public void updateDigest(@NonNull byte[] prefix, @NonNull Long value, @NonNull MessageDigest messageDigest) {
        messageDigest.update(prefix);
        // The buffer is shared across calls, so the lock keeps concurrent callers from overwriting
        // each other's bytes; resetting position to 0 lets putLong refill the same eight bytes.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            byte[] result = buffer.putLong(value).array();
            messageDigest.update(result);
        }
    }
}
