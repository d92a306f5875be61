/*
 * Callbacks for a current index moving to a new one: start, progress while scrolling and in
 * updates with a click flag, then end.
 */
package unnamed;

public interface IndexChangeListener {
    void onScrolling(int oldCurrent, int newCurrent, float progress,boolean isClick);

    void onStartScroll(int oldCurrent, int newCurrent);

    void onEndScroll(int current, int next);

    void onScrollUpdate(int oldCurrent, int newCurrent, float progress,boolean isClick);
}
