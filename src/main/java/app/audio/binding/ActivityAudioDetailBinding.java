/*
 * Declares the view handles and four bindable variables for the activity_audio_detail layout, and
 * leaves the variable setters abstract so a concrete binding decides how a new value reaches the
 * views. Every static inflate overload ends in inflateInternal with that one layout id, and every
 * bind overload wraps a view already inflated from it. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, while the bindable fields are written by the subclass setters and read back by the
 * getters here.
 */
package app.audio.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailActivity;
import com.ixneren.reader.ui.activity.audiodetail.AudioDetailViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityAudioDetailBinding extends ViewDataBinding {

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final CoordinatorLayout coordinator;

	@NonNull
	public final CollapsingToolbarLayout collapsingToolbar;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final ImageView shareImage;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final RelativeLayout contentLayout;

	@NonNull
	public final TextView addShelfText;

	@NonNull
	public final TextView albumNameText;

	@NonNull
	public final ViewPager viewPager;

	@Bindable
	public AudioDetailActivity.ClickProxy clickProxy;

	@Bindable
	public AudioDetailActivity.EventHandler eventHandler;

	@Bindable
	public View.OnClickListener clickListener;

	@Bindable
	public AudioDetailViewModel viewModel;

	/**
	 * Receives views the subclass has already located, in a fixed parameter order, and stores each
	 * one exactly once. _localFieldCount sizes the base class's table of observed fields.
	 */
	public ActivityAudioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppBarLayout appBar, CoordinatorLayout coordinator, CollapsingToolbarLayout collapsingToolbar,
			ImageView coverImage, ImageView shareImage, TabLayout tabLayout, RelativeLayout contentLayout,
			TextView addShelfText, TextView albumNameText, ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.coordinator = coordinator;
		this.collapsingToolbar = collapsingToolbar;
		this.coverImage = coverImage;
		this.shareImage = shareImage;
		this.tabLayout = tabLayout;
		this.contentLayout = contentLayout;
		this.addShelfText = addShelfText;
		this.albumNameText = albumNameText;
		this.viewPager = viewPager;
	}

	public abstract void setClickProxy(@Nullable AudioDetailActivity.ClickProxy clickProxy);

	/**
	 * Each getter returns whatever the last subclass setter stored, which is null before any call
	 * or after a null is set.
	 */
	@Nullable
	public AudioDetailActivity.ClickProxy getClickProxy() {
		return clickProxy;
	}

	public abstract void setEventHandler(@Nullable AudioDetailActivity.EventHandler eventHandler);

	@Nullable
	public AudioDetailActivity.EventHandler getEventHandler() {
		return eventHandler;
	}

	public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

	@Nullable
	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public abstract void setViewModel(@Nullable AudioDetailViewModel viewModel);

	@Nullable
	public AudioDetailViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * With attachToRoot true the inflated view is added to root; with false, root only supplies
	 * layout parameters.
	 */
	@NonNull
	public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.activity_audio_detail, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.activity_audio_detail, null, false, component);
	}

	/**
	 * The cast in the two-argument bind assumes the view was inflated from activity_audio_detail.
	 */
	public static ActivityAudioDetailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityAudioDetailBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActivityAudioDetailBinding)bind(component, view, R.layout.activity_audio_detail);
	}
}
