package filter.adapter;

import android.content.Context;

import java.util.List;

/**
 * The filter list adapter under the name that the classification menu extends: a
 * {@link SimpleListAdapter}.
 */
public abstract class a_2<T> extends SimpleListAdapter<T> {

    public a_2(List<T> list, Context context) {
        super(list, context);
    }
}
