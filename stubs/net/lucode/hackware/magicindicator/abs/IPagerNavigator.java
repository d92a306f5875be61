// Stand-in for MagicIndicator's IPagerNavigator (not served here): written from the app's navigators
// (CommonNavigator users, XdpNavigator). A MagicIndicator hands its navigator the pager's scroll and selection.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
