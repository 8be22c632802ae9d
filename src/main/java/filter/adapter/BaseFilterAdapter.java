/*
 * Base list adapter in which every row is a FilterCheckedTextView inflated from lv_item_filter.
 * getView inflates a row only when no recycled view is given; it then pads the row 15dp top and
 * bottom, runs the initCheckedTextView hook once for that view and caches it in a ViewHolder tag.
 * On every call it sets the text that the subclass's provideText returns for the item at that
 * position, using the list and context inherited from SimpleListAdapter.
 */
package filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.reader.R;
import com.baiiu.filter.view.FilterCheckedTextView;

import filter.util.DimenUtils;

import java.util.List;

/**
 * Description: 每项显示一个FilterCheckedTextView的列表Adapter
 */
public abstract class BaseFilterAdapter<T> extends SimpleListAdapter<T> {
    public final LayoutInflater inflater;

    public BaseFilterAdapter(List<T> list, Context context) {
        super(list, context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_item_filter, parent, false);
            viewHolder = new ViewHolder();
            // The cast requires the root view of the layout to be a FilterCheckedTextView.
            viewHolder.checkedTextView = (FilterCheckedTextView) convertView;
            viewHolder.checkedTextView.setPadding(0, DimenUtils.dpToPx(context, 15), 0,
                    DimenUtils.dpToPx(context, 15));
            
            //初始化CheckedTextView
            initCheckedTextView(viewHolder.checkedTextView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        T item = list.get(position);
        viewHolder.checkedTextView.setText(provideText(item));

        return convertView;
    }

    public static class ViewHolder {
        public FilterCheckedTextView checkedTextView;
    }

    /**
     * 初始化CheckedTextView
     */
    public void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    /**
     * @param t item数据
     * @return item对应要显示的名称
     */
    public abstract String provideText(T t);

}
