/*
 * Pairs a fragment class with a tab index and creates fragments from it by reflection. newFragment
 * calls the class's public no-argument constructor and returns null if that fails for any reason,
 * so callers must check for null. The one-argument constructor leaves index at 0.
 */
package app.swipe.reveal;

import androidx.fragment.app.Fragment;

import com.ixneren.reader.base.BaseFragment;

/**
 * fragment对应的信息封装在此
 */
public class FragmentTab {
    public int index;
    public Class<? extends BaseFragment> fragmentClass;

    public FragmentTab(Class<? extends BaseFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public FragmentTab(int index, Class<? extends BaseFragment> fragmentClass) {
        this.index = index;
        this.fragmentClass = fragmentClass;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    public int getIndex() {
        return index;
    }

    public Fragment newFragment() {
        try {
            return fragmentClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
