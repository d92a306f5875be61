/*
 * Declares fill-state, size, count and dimension queries, plus clear and flush.
 */
package unnamed;

public interface Surface {
    boolean isFull();
    void clear();
    boolean isEmpty();
    int size();
    void flush();
    int count();
    int getDepth();
    int getHeight();
    int getWidth();
}
