/*
 * Reads bytes, ints and shorts from a source and skips ahead; each call may throw IOException.
 */
package callbacks;

import java.io.IOException;

public interface StreamReader {
    int read(byte[] buffer, int byteCount) throws IOException;

    int readInt() throws IOException;

    short readShort() throws IOException;

    long skip(long count) throws IOException;
}
