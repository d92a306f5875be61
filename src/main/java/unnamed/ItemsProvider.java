package unnamed;

import java.util.List;

/**
 * Source of ListItem rows for a list to display.
 */
public interface ItemsProvider {
    List<ListItem> getItems();
}
