package com.huawei.hms.availableupdate;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * File stream which preallocates the given size when created.
 */
public class PreallocatedFileStream extends OutputStream {
    public RandomAccessFile file;

    /**
     * Create the stream and preallocate a file with the given size.
     *
     * @param file The file to write to.
     * @param size The size to preallocate.
     * @throws IOException if the file can't be opened or given its size.
     */
    public PreallocatedFileStream(final File file, final int size) throws IOException {
        final String errorLog = StringDecoder._se_v1("")
                .intern();
        final String logTag = StringDecoder._se_v1("")
                .intern();
        try {
            this.file = new RandomAccessFile(
                    file, StringDecoder._se_v1("")
                    .intern());
            this.file.setLength(size);
        } catch (FileNotFoundException ex) {
            HMSLog.e(logTag, errorLog);
            throw ex;
        } catch (IOException ex) {
            IOUtils.closeQuietly(this.file);
            HMSLog.e(logTag, errorLog);
            throw ex;
        }
    }

    /**
     * Move the read/write cursor to the given position.
     *
     * @param pos The position to move to.
     * @throws IOException if a read/write error occurs.
     */
    public void seek(long pos) throws IOException {
        if (this.file != null) {
            this.file.seek(pos);
        }
    }

    @Override
    public void close() throws IOException {
        if (this.file != null) {
            this.file.close();
        }
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int amt) throws IOException {
        if (this.file != null) {
            this.file.write(buffer, offset, amt);
        }
    }
}
