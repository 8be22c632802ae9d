/*
 * Holds the divider, recycler view and title text of the dialog_audio_recommend layout. It
 * declares no bindable variables, so it only gives typed access to those views. The inflate
 * overloads reach inflateInternal with that layout id, and bind wraps a view already inflated from
 * it; overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixneren.reader.R;

public abstract class DialogAudioRecommendBinding extends ViewDataBinding {

	@NonNull
	public final View divider;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView titleText;

	/**
	 * The three views are assigned once here and never replaced; _localFieldCount comes from the
	 * subclass.
	 */
	public DialogAudioRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View divider, RecyclerView recyclerView, TextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.divider = divider;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
	}

	/**
	 * With attachToRoot true the view is added to root; with false, root only supplies layout
	 * parameters.
	 */
	@NonNull
	public static DialogAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogAudioRecommendBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static DialogAudioRecommendBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.dialog_audio_recommend, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static DialogAudioRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.dialog_audio_recommend, null, false, component);
	}

	public static DialogAudioRecommendBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The cast assumes the view was inflated from dialog_audio_recommend.
	 */
	@Deprecated
	public static DialogAudioRecommendBinding bind(@NonNull View view, @Nullable Object component) {
		return (DialogAudioRecommendBinding)bind(component, view, R.layout.dialog_audio_recommend);
	}
}
