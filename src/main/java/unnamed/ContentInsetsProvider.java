/*
 * Adds four int getters to IndexChangeListener, one for each of the content's left, top, right and
 * bottom.
 */
package unnamed;

public interface ContentInsetsProvider extends IndexChangeListener {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
