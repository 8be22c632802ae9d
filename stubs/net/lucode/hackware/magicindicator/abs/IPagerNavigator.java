// Replacement for net.lucode.hackware.magicindicator.abs.IPagerNavigator (MagicIndicator library, not served): what a MagicIndicator shows and tells of page changes.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
