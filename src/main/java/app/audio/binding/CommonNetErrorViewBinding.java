/*
 * Declares the message text view and a bindable click listener for the
 * common_net_error_view_databinding layout, leaving the setter abstract for a concrete binding.
 * The inflate overloads all reach inflateInternal with that layout id, and the bind overloads wrap
 * a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixneren.reader.R;

public abstract class CommonNetErrorViewBinding extends ViewDataBinding {

	@Bindable
	public View.OnClickListener clickListener;

	@NonNull
	public final TextView messageText;

	/**
	 * Only messageText is exposed as a field, and it is assigned once; _localFieldCount comes from
	 * the subclass.
	 */
	public CommonNetErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView messageText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.messageText = messageText;
	}

	public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

	/**
	 * Returns the last listener stored by the subclass setter, or null if none has been set.
	 */
	@Nullable
	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	@NonNull
	public static CommonNetErrorViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static CommonNetErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static CommonNetErrorViewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.common_net_error_view_databinding, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static CommonNetErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.common_net_error_view_databinding, null, false, component);
	}

	/**
	 * The cast in the two-argument bind assumes the view came from
	 * common_net_error_view_databinding.
	 */
	public static CommonNetErrorViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CommonNetErrorViewBinding bind(@NonNull View view, @Nullable Object component) {
		return (CommonNetErrorViewBinding)bind(component, view, R.layout.common_net_error_view_databinding);
	}
}
