/*
 * Declares a buffered byte sink that is both an okio Sink and an NIO WritableByteChannel, so it
 * can be passed to either API. Its write methods return the sink itself, so calls can be chained
 * before a flush.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedByteSink extends Sink, WritableByteChannel {
  Buffer getBuffer();

  BufferedByteSink writeUtf8(String value)
      throws IOException;

  BufferedByteSink writeDecimalLong(long value)
      throws IOException;

  BufferedByteSink writeHexadecimalLong(long value)
      throws IOException;

  BufferedByteSink write(byte[] data)
      throws IOException;

  BufferedByteSink write(byte[] data, int offset, int length)
      throws IOException;

  @Override
  void flush()
      throws IOException;

  BufferedByteSink writeByte(int data)
      throws IOException;

  BufferedByteSink writeShort(int data)
      throws IOException;

  BufferedByteSink writeInt(int data)
      throws IOException;

  /**
   * Returns a count rather than the sink, so unlike the other writes it cannot be chained.
   */
  long writeAll(Source source)
      throws IOException;

  BufferedByteSink writeByteString(ByteString byteString)
      throws IOException;

  BufferedByteSink writeString(String data, int offset, int length)
      throws IOException;
}
