// Stand-in for MagicIndicator's CommonNavigatorAdapter (not served here): written from the app's adapters, which
// give the number of titles, each title view and the indicator (or null).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
