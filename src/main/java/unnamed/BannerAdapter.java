/*
 * An abstract adapter for a banner: subclasses give the item count, build each item and build the
 * page indicator. Observers registered here share one DataSetObservable and are called when
 * notifyDataChanged runs.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

abstract public class BannerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public final void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void notifyDataChanged() {
        observable.notifyChanged();
    }

    public abstract int getCount();

    public abstract IndexChangeListener createItem(Context context, int position);

    public abstract IPagerIndicator createIndicator(Context context);

    /**
     * The default of 1f gives every page one full width; override this to change that.
     */
    public float getPageWidth(Context context, int position) {
        return 1f;
    }
}
