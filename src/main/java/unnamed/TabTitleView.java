/*
 * A tab title for a CommonNavigator strip: a centred, single-line text whose colour switches
 * between two stored colours as the navigator calls onSelected and onDeselected.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title of a tab strip (CommonNavigator): drawn in its normal colour, and in its selected colour while
 * its page shows.
 */
public class TabTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colours start at 0, which is fully transparent. Both setters must run before the
     * navigator first selects or deselects this title, or its text turns invisible.
     */
    private int normalColor;
    private int selectedColor;

    public TabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    /**
     * Only stores the colour; unlike setNormalColor it doesn't repaint, so the colour shows at the
     * next onSelected.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    /**
     * Empty, so the colour changes at once on selection rather than blending while the page is
     * swiped.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
