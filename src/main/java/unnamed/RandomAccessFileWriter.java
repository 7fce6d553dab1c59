package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileWriter implements RandomAccessWriter {
    private final RandomAccessFile file;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream outputStream;

    public static class RandomAccessFileWriterFactory implements DownloadUtils.FileHandler {
        @Override
        public RandomAccessWriter open(File file) throws IOException {
            return new RandomAccessFileWriter(file);
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }

    RandomAccessFileWriter(File file) throws IOException {
        this.file = new RandomAccessFile(file, "");
        this.fileDescriptor = this.file.getFD();
        outputStream = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
    }

    @Override
    public void flush() throws IOException {
        outputStream.flush();
        fileDescriptor.sync();
    }

    @Override
    public void close() throws IOException {
        outputStream.close();
        file.close();
    }

    @Override
    public void seek(long offset) throws IOException {
        file.seek(offset);
    }

    @Override
    public void setLength(long newLength) throws IOException {
        file.setLength(newLength);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        outputStream.write(b, off, len);
    }
}
