/*
 * Implements ActionTarget with one method whose call always throws, since throw null raises a
 * NullPointerException.
 */
package unnamed;

public class UnimplementedStub implements ActionTarget {
  public void unsupported() {
    throw null;
  }
}
