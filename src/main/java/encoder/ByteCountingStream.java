package encoder;

import java.io.OutputStream;

/** An {@link OutputStream} that counts the number of bytes written. */
public final class ByteCountingStream extends OutputStream {
  /**
   * Running total of bytes passed to write; the bytes themselves are not kept.
   */
  public long count = 0;

  /**
   * Returns the number of bytes written so far.
   *
   * @return the number of bytes written to the stream.
   */
  public long getCount() {
    return count;
  }

  /**
   * Increases the byte counter by one.
   *
   * @param b the byte to write.
   */
  @Override
  public void write(int b) {
    count++;
  }

  /**
   * Increases the byte counter by the length of the array.
   *
   * @param b the buffer to write.
   */
  @Override
  public void write(byte[] b) {
    // Reads b.length, so a null array throws NullPointerException.
    count += b.length;
  }

  /**
   * Increases the byte counter by length.
   *
   * @param b the buffer to write.
   * @param off the offset to write.
   * @param len the length to write.
   * @throws IndexOutOfBoundsException iff off or len ore not valid for buffer b. (i.e. off + len
   *     overflows or is more than the length of b)
   */
  @Override
  public void write(byte b[], int off, int len) {
    // Rejects negative or out-of-range off and len. The (off + len) < 0 test catches int overflow
    // when both are large but each alone fits within b.length.
    if (off < 0
        || off > b.length
        || len < 0
        || len > b.length
        || off + len > b.length
        || (off + len) < 0) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }
}
