package unnamed;

import java.util.Collection;

public class ListUtils {

    /**
     * Whether the collection holds this very object (compared by reference); false for null.
     */
    public static boolean contains(Collection<?> collection, Object item) {
        if (collection == null) {
            return false;
        }
        for (Object element : collection) {
            if (element == item) {
                return true;
            }
        }
        return false;
    }
}
