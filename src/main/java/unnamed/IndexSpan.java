/*
 * Mutable span of integer indexes described by a start and a length, with an inclusive end.
 */
package unnamed;

public class IndexSpan {
  public int start;
  public int length;

  public IndexSpan() {
    this(0, 0);
  }

  public IndexSpan(int start, int length) {
    this.start = start;
    this.length = length;
  }

  public int getLength() {
    return length;
  }

  public boolean containsIndex(int index) {
    return index >= getStart() && index <= getEnd();
  }

  public int getStart() {
    return start;
  }

  /**
   * Inclusive end: start 3 with length 4 gives end 6, so containsIndex accepts 3 through 6; a
   * length of 0 gives start minus 1, so no index is contained.
   */
  public int getEnd() {
    return getStart() + getLength() - 1;
  }
}
