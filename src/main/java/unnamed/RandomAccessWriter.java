/*
 * Byte sink with a movable write position, plus flush, close, seek and length setting.
 */
package unnamed;

import java.io.IOException;

public interface RandomAccessWriter {
    void write(byte[] buffer, int writeOffset, int count) throws IOException;
    void flush() throws IOException;
    void close() throws IOException;
    void seek(long offset) throws IOException, IllegalAccessException;
    void setLength(long length) throws IOException, IllegalAccessException;
}
