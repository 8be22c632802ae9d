package app.core.base.ui.tag;

import android.view.View;

import com.ixneren.reader.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tag views of a flow layout, one an item.
 */
public abstract class TagAdapter<T> {

    /** Told when the items change, so that the layout rebuilds its tags. */
    public interface OnDataChangedListener {
        void onChanged();
    }

    protected List<T> mTagDatas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }
}
