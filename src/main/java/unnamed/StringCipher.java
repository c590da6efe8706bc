/*
 * decrypt ignores both its data and its key and always returns a new zero-length array.
 */
package unnamed;

/**
 * Takes the place of the cipher behind StringConstants. The app's cipher is not reproduced: it
 * decodes nothing, so every hidden constant reads as an empty string.
 */
public final class StringCipher {
    public static byte[] decrypt(byte[] data, String key) {
        return new byte[0];
    }
}
