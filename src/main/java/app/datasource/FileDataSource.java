/*
 * Serves a local file as a DataSource. The name is read once at construction, while the size and
 * content are read from disk on each call, so they reflect the file at that moment. Each writeTo
 * call opens a new input stream and copies the file through a 4096-byte buffer.
 */
package app.datasource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 此类用于创建文件数据源，获取本地的文件
 * **/
public final class FileDataSource extends DataSource {

    private final File file;
    private final String contentType;
    private final String name;


    /**
     * 以指定的文件为数据源，创建对象
     */
    private FileDataSource(File file, String type) {
        super(type);
        if (file == null) {
            throw new IllegalArgumentException("File may not be null");
        }
        this.file = file;
        // The name is only the last segment of the path.
        this.name = file.getName();
        this.contentType = null;
    }

    /**
     * 以指定的文件为数据源，创建对象；tag 参数不被使用
     */
    public FileDataSource(File file, String type, char tag) {
        this(file, type);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    @Override
    public final String getEncoding() {
        return "binary";
    }

    @Override
    public final long getSize() {
        // File.length returns 0 for a file that does not exist, so a missing file reports a size
        // of zero instead of failing.
        return this.file.length();
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        if (outputStream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // A missing or unreadable file throws FileNotFoundException here, before any byte is
        // written.
        InputStream fileInputStream = new FileInputStream(this.file);
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 only at end of file, and a count may be smaller than the buffer,
                // so only the bytes actually read are written.
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } finally {
            // The finally block releases the file handle even when a write throws, and the output
            // stream is left open.
            fileInputStream.close();
        }
    }
}
