/*
 * Abstract base for a payload that reports its name, content type, encoding and size and writes
 * its bytes to a given stream; the type string is fixed when the object is built.
 */
package app.datasource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 数据源基类：名称、内容类型、编码、大小，以及把数据写到输出流
 * **/
public abstract class DataSource {
    private final String type;

    protected DataSource(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public abstract String getName();

    public abstract String getContentType();

    public abstract String getEncoding();

    public abstract long getSize();

    public abstract void writeTo(OutputStream outputStream) throws IOException;
}
