/*
 * Lets a pool handle any array type alike, with an array's bytes being its length times the
 * element size.
 */
package unnamed;

/** Lets an array pool make and measure arrays of one type. */
public interface ArrayPoolAdapter<T> {
    String getTag();

    int getArrayLength(Object array);

    Object newArray(int length);

    int getElementSizeInBytes();
}
