package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Holder of the item type that avatar lists (agree and tip users) sort and show.
 */
public final class ItemModel {
    private ItemModel() {
    }

    /** A list item with a view type, ordered for display. */
    public interface Item extends MultiItemEntity, Comparable<Item> {
    }
}
