package filter.adapter;

import android.content.Context;

import com.baiiu.filter.adapter.BaseBaseAdapter;

import java.util.List;

/**
 * A filter list's adapter over a replaceable list of items; subclasses build the rows.
 */
public abstract class SimpleListAdapter<T> extends BaseBaseAdapter<T> {

    public SimpleListAdapter(List<T> list, Context context) {
        super(list, context);
    }
}
