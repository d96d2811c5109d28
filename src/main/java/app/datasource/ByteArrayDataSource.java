/*
 * Wraps an in-memory byte array as a DataSource whose size is the array length and whose content
 * is written in one call.
 */
package app.datasource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 此类用于从byte[]构建DataSource
 * **/
public final class ByteArrayDataSource extends DataSource {
    private final byte[] data;

    private final String name;

    public ByteArrayDataSource(byte[] data, String type, String name) {
        super(type);
        // Rejecting null here lets getSize and writeTo use data without checks, though name may
        // still be null.
        if (data == null) {
            throw new IllegalArgumentException("byte[] may not be null");
        }
        this.data = data;
        this.name =  name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getContentType() {
        return null;
    }

    @Override
    public final String getEncoding() {
        return "binary";
    }

    @Override
    public final long getSize() {
        return this.data.length;
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        // Flushing and closing the stream are left to the caller.
        outputStream.write(this.data);
    }
}
