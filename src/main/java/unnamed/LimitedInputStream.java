/*
 * Caps how many bytes can be read or skipped after mark: mark(n) sets limit to n, each read or
 * skip subtracts what it consumed, and reset lifts the cap again. While no mark is active, limit
 * holds Integer.MIN_VALUE and every call passes straight through.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
    }

    public final long clampToLimit(long byteCount) {
        // Returns -1 once the budget is spent, otherwise the smaller of the request and what
        // remains; for example, limit 10 and byteCount 64 yields 10.
        switch (limit) {
            case Integer.MIN_VALUE: {
                return byteCount;
            }
            case 0: {
                return -1;
            }
            default: {
                long numberToRead = byteCount > limit ? limit : byteCount;
                return numberToRead;
            }
        }
    }

    @Override
    public int available() throws IOException {
        switch (limit) {
            case Integer.MIN_VALUE: {
                return super.available();
            }
            default: {
                return Math.min(limit, super.available());
            }
        }
    }

    public final void decrementLimit(long bytesRead) {
        // MIN_VALUE means uncapped, and -1 marks end of stream, which consumed nothing.
        if (limit == Integer.MIN_VALUE || bytesRead == -1) {
            return;
        }
        limit -= bytesRead;
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        long canRead = clampToLimit(1);
        if (canRead == -1) {
            return -1;
        } else {
            int read = super.read();
            decrementLimit(1);
            return read;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long numberOfBytesToSkip = clampToLimit(byteCount);
        // At an exhausted limit skip reports 0 bytes skipped, not -1.
        if (numberOfBytesToSkip == -1) {
            return 0;
        }
        long bytesSkipped = super.skip(numberOfBytesToSkip);
        decrementLimit(bytesSkipped);
        return bytesSkipped;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // After mark(10), read(buf, 0, 64) asks the wrapped stream for at most 10 bytes; if all 10
        // arrive, the next call returns -1.
        int numberOfBytesToRead = (int)clampToLimit(byteCount);
        if (numberOfBytesToRead == -1) {
            return -1;
        }
        int read = super.read(buffer, byteOffset, numberOfBytesToRead);
        decrementLimit(read);
        return read;
    }
}
