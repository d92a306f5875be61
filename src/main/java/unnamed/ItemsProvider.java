package unnamed;

import java.util.List;

/**
 * Source of the emoticon groups that a keyboard shows, one tab each.
 */
public interface ItemsProvider {
    List<EmoticonGroup> getItems();
}
