package unnamed;

/**
 * Told when a cell of an emoticon page is tapped: the emoticon (null for the delete cell), the
 * page's type, and whether it was the delete cell.
 */
public interface EmoticonListener {
    void onEmoticonClick(Object value, int actionType, boolean isDel);
}
