/*
 * Measures an encoded size without keeping any data: every write adds its byte count to length,
 * which the caller reads once writing is done.
 */
package encode.proto;

import java.io.OutputStream;

/** Discards what is written and counts the bytes (firebase-encoders-proto's measuring stream). */
final class LengthCountingOutputStream extends OutputStream {
  public long length = 0;

  @Override
  public void write(int b) {
    length++;
  }

  @Override
  public void write(byte[] b) {
    length += b.length;
  }

  @Override
  public void write(byte[] b, int off, int len) {
    // Same bounds rules as OutputStream.write, including the case where off + len overflows to a
    // negative int.
    if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
      throw new IndexOutOfBoundsException();
    }
    length += len;
  }
}
