/*
 * Tells a pooled array cache how to create and measure byte arrays, counting one byte per element.
 */
package unnamed;

public final class ByteArrayPoolAdapter implements ArrayPoolAdapter<byte[]> {

  @Override
  public int
      getElementSizeInBytes() {
    return 1;
  }

  @Override
  public Object newArray(int length) {
    return new byte[length];
  }

  @Override
  public int getArrayLength(Object bytes) {
    return ((byte[]) bytes).length;
  }

  @Override
  public String getTag() {
    return "ByteArrayPool";
  }
}
