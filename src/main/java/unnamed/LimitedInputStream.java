/*
 * Wraps a stream so that, after mark, no more than the mark's read limit can be read or skipped
 * before reset. The limit field holds the remaining budget, and Integer.MIN_VALUE means no mark is
 * in force. Reads and skips clamp each request through clampToLimit, then deduct what they
 * actually got through consume.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(@NonNull InputStream in) {
    super(in);
  }

  @Override
  public int available() throws IOException {
    return limit == Integer.MIN_VALUE
        ? super.available() : Math.min(limit, super.available());
  }

  // Returns how many bytes may still be read, or -1 once the mark limit is used up.
  public final long clampToLimit(long readSize) {
    if (limit == 0) {
      return -1;
    } else {
      if (limit != Integer.MIN_VALUE && readSize > limit) {
        return limit;
      } else {
        return readSize;
      }
    }
  }

  public final void consume(long readSize) {
    if (limit != Integer.MIN_VALUE && readSize != -1) {
      limit -= readSize;
    }
  }

  @Override
  public synchronized void mark(int readlimit) {
    super.mark(readlimit);
    this.limit = readlimit;
  }

  @Override
  public int read() throws IOException {
    long maxRead = clampToLimit(/*readSize=*/ 1);
    if (maxRead == -1) {
      return -1;
    }
    int b = super.read();
    consume(/*readSize=*/ 1);
    return b;
  }

  @Override
  public int read(@NonNull byte[] buffer, int offset, int byteCount) throws IOException {
    // Example: after mark(10), a request for 8 reads at most 8 and leaves limit at 2. The next
    // request is cut to 2, and once limit is 0 this returns -1 as end of stream.
    int maxRead = (int) clampToLimit(/*readSize=*/ byteCount);
    if (maxRead == -1) {
      return -1;
    }
    int read = super.read(buffer, offset, maxRead);
    consume(/*readSize=*/ read);
    return read;
  }


  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // Clearing the budget lets reads after reset run unlimited until the next mark.
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long maxSkip = clampToLimit(byteCount);
    if (maxSkip == -1) {
      return 0;
    }
    long skipped = super.skip(maxSkip);
    consume(/*readSize=*/ skipped);
    return skipped;
  }
}
