/*
 * Throws NullPointerException for a null argument or a named null parameter. checkNotNull
 * otherwise returns its argument, so it can wrap a value inline.
 */
package unnamed;

/** Argument checks. */
public final class NullChecks {

    public static <T> T checkNotNull(T argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
        return argument;
    }

    public static void throwParameterIsNull(String parameterName) {
        // This always throws, with the parameter name appended to a fixed message.
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }
}
