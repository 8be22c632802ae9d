/*
 * Inflates a section title row; bindTitle looks up its text view by id on every call and sets the
 * heading passed in by the adapters.
 */
package app.filter.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filter.util.DimenUtils;

import com.ixneren.reader.R;

public class TitleHolder extends RecyclerView.ViewHolder {

	public TitleHolder(Context context, ViewGroup parent) {
		super(DimenUtils.inflate(context, R.layout.holder_title, parent));
	}

	public void bindTitle(String title){
		TextView textView = (TextView) itemView.findViewById(R.id.textView);
		textView.setText(title);
	}
}
