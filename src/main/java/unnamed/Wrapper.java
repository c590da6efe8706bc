/*
 * Interface only. A Factory builds a Wrapper around data of its data class, get returns the
 * wrapped data, and recycle releases it.
 */
package unnamed;

import androidx.annotation.NonNull;

/** Holds a piece of data until it is used, then releases what it holds. */
public interface Wrapper<T> {
    @NonNull
    T get();

    void recycle();

    /** Wraps data of one class. */
    interface Factory<T> {
        @NonNull
        Wrapper<T> build(@NonNull T data);

        @NonNull
        Class<T> getDataClass();
    }
}
