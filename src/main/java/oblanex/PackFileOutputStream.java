/*
 * Splits a byte stream of archive records into entries as the bytes arrive. An EntryHeaderReader
 * parses each header, and the data of each non-directory local file entry goes to a file under the
 * destination directory. Headers and data of other entries are forwarded to the PackDataSink at
 * offsets within their record. currentEntry, fileStream, written and remaining persist between
 * write calls, so one entry's data may span several calls. Once a trailer entry is reached, every
 * later byte goes to the sink.
 */
package oblanex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PackFileOutputStream extends OutputStream {
    public final File file;
    public final PackDataSink listener;
    public final EntryHeaderReader buffer;
    public PackEntry currentEntry;
    public FileOutputStream fileStream;
    /**
     * Bytes sent to the sink for the trailer so far, starting at its header length; it is nonzero
     * only after a trailer, which keeps the header parser from running again.
     */
    public long written;
    /**
     * Data bytes of the current entry still expected; zero here together with a zero written count
     * means the next bytes start a header.
     */
    public long remaining;

    public PackFileOutputStream(File file, PackDataSink listener) {
        this.buffer = new EntryHeaderReader();
        this.file = file;
        this.listener = listener;
    }

    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int offset, int count) throws IOException {
        while (count > 0) {
            // Between entries: parse the next header before routing its data.
            if (this.remaining == 0 && this.written == 0) {
                // On -1 the call returns with no entry built; otherwise read is how many bytes the
                // header consumed from b.
                int read = this.buffer.read(b, offset, count);
                if (read == -1) {
                    return;
                }
                offset += read;
                count -= read;
                this.currentEntry = this.buffer.buildEntry();
                if (this.currentEntry.isTrailer()) {
                    this.remaining = 0;
                    this.listener.writeMetadata(this.currentEntry.getHeader(), 0, this.currentEntry.getHeader().length);
                    this.written = this.currentEntry.getHeader().length;
                } else {
                    if (this.currentEntry.isLocalFile() && !this.currentEntry.isDirectory()) {
                        this.listener.beginFile(this.currentEntry.getHeader());
                        File target = new File(this.file, this.currentEntry.getName());
                        // The separator is appended so that a sibling sharing the prefix, such as
                        // /out/pack2/x against base /out/pack, is not accepted as inside.
                        String basePath = this.file.getCanonicalPath();
                        if (!basePath.endsWith(File.separator)) {
                            basePath = basePath + File.separator;
                        }
                        if (!target.getCanonicalPath().startsWith(basePath)) {
                            throw new IOException("Entry resolves outside the destination directory: " + this.currentEntry.getName());
                        }
                        File parent = target.getParentFile();
                        parent.mkdirs();
                        this.remaining = this.currentEntry.getSize();
                        this.fileStream = new FileOutputStream(target);
                    } else {
                        byte[] buf = this.currentEntry.getHeader();
                        this.listener.writeMetadata(buf, 0, buf.length);
                        this.remaining = this.currentEntry.getSize();
                    }
                }
            }
            if (!this.currentEntry.isDirectory()) {
                int n;
                if (this.currentEntry.isTrailer()) {
                    this.listener.writeAt(this.written, b, offset, count);
                    this.written += (long) count;
                    n = count;
                } else if (this.currentEntry.isLocalFile()) {
                    // Capped by remaining so bytes past this entry stay in b for the next header;
                    // the file stream closes once the entry's last byte is written.
                    n = (int) Math.min(count, this.remaining);
                    this.fileStream.write(b, offset, n);
                    this.remaining -= (long) n;
                    if (this.remaining == 0) {
                        this.fileStream.close();
                    }
                } else {
                    n = (int) Math.min(count, this.remaining);
                    // Offset within the record: with a 30-byte header, size 100 and 60 bytes
                    // remaining, writing resumes at 30 + 100 - 60 = 70.
                    long in = this.currentEntry.getHeader().length + this.currentEntry.getSize() - this.remaining;
                    this.listener.writeAt(in, b, offset, n);
                    this.remaining -= (long) n;
                }
                offset += n;
                count -= n;
            }
        }
    }
}
