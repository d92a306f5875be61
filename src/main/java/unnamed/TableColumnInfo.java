/*
 * Reads one fixed-size header entry from a binary source into the fields inherited from
 * SegmentHeader.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableColumnInfo extends SegmentHeader {

    public TableColumnInfo(BinaryReader channel, BlockCache blockInfo, long offset) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);

        // Byte order follows the closed flag: big-endian when it is set, little-endian otherwise.
        buffer.order(blockInfo.closed?ByteOrder.BIG_ENDIAN:ByteOrder.LITTLE_ENDIAN);
        // The entry starts after the base size plus offset whole blocks; for example, size 64,
        // blockSize 56 and offset 2 give 64 + 112 = 176.
        long position = blockInfo.size+ offset *blockInfo.blockSize;

        type = channel.readWord(buffer, position);
        fileOffset = channel.readLong(buffer, position+8);
        address = channel.readLong(buffer, position+16);
        memorySize = channel.readLong(buffer, position+40);

    }
}
