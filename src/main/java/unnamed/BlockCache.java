/*
 * Abstract base for caches that load records by position, and pages and sized blocks by id. Its
 * public size, limit and closed fields are state that subclasses share.
 */
package unnamed;

import java.io.IOException;

public abstract class BlockCache {

    public int blockSize;

    public int version;

    public long size;

    public int pageCount;

    public long maxSize;

    public boolean closed;

    public abstract Record loadRecord(long recordPos) throws IOException;

    public abstract Page loadPage(int pageID) throws IOException;

    public abstract Block loadBlock(long blockID, int size) throws IOException;
}
