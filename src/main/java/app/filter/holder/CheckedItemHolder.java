/*
 * Holds one checkable option row. The constructor inflates the item layout and finds its text
 * view. bind resets the text, the selection state, the click handling and an optional trailing
 * divider each time the row is reused.
 */
package app.filter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import filter.util.DimenUtils;

import com.baiiu.filter.view.FilterCheckedTextView;
import com.ixneren.reader.R;

public class CheckedItemHolder extends RecyclerView.ViewHolder {

	public final FilterCheckedTextView itemTextView;

	public View.OnClickListener clickListener;

	public CheckedItemHolder(Context context, ViewGroup parent, View.OnClickListener listener) {
		super(DimenUtils.inflate(context, R.layout.holder_item, parent));
		itemTextView = (FilterCheckedTextView) ButterKnife.findById(itemView, R.id.tv_item);
		clickListener = listener;
	}

	public void bind(String item, boolean flag, boolean showDivider) {

		itemTextView.setText(item);
		// The tag carries the item text, so the single shared listener can tell from the clicked
		// view which option was tapped.
		itemTextView.setTag(item);
		itemTextView.setOnClickListener(clickListener);
		itemTextView.setSelected(flag);
		if (showDivider) {
			Drawable divider = itemTextView.getContext().getResources().getDrawable(R.drawable.edit_text_cursor_divider);
			divider.setBounds(0, 0, divider.getMinimumWidth(), divider.getMinimumHeight());
			itemTextView.setCompoundDrawables(null, null, divider, null);
		} else {
			// Clearing is needed because a recycled view may still carry the divider from an
			// earlier bind.
			itemTextView.setCompoundDrawables(null, null, null, null);
		}
	}
}
