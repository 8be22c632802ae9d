/*
 * Contract for an object that listens to a ViewPager's page changes and also drives the pager it
 * is bound to.
 */
package app.swipe.reveal;

import androidx.viewpager.widget.ViewPager;

public interface PagerController extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void notifyDataChanged();

    void setOnPageChangeListener(ViewPager.OnPageChangeListener onChangeListener);

    void setCurrentItem(int index);

    void onPageSelectedAt(ViewPager viewPager, int position);
}
