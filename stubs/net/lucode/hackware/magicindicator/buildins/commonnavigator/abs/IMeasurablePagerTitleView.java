// Stand-in for MagicIndicator's IMeasurablePagerTitleView (not served here): a title that tells where its content
// (its text) lies, so an indicator can wrap the content rather than the whole title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
