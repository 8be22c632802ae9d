/*
 * Turns a layout resource id into the binding object for a view inflated from that layout. The
 * single-view getDataBinder tests the id against each bound layout in turn and builds the matching
 * binding class from the component and root view. Unknown ids and every multi-root (View[])
 * request get null.
 */
package com.ixneren.reader;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The app's data-binding mapper (what the data-binding compiler generates for a module): maps each
 * bound layout to its binding class. androidx.databinding.DataBinderMapperImpl finds it by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // R.layout values are ints, so == is a plain id test. A bound layout added later needs its
        // own branch here. Pairs go by id, not by matching names: layout_audio_detail_header
        // builds ActivityAudioDetailBinding2 and dialog_audio_recommend builds
        // ListTitleBindingImpl. The classes come from both app.audio.binding and
        // app.audiodetail.databinding.
        if (layoutId == R.layout.activity_audio_detail) {
            return new app.audio.binding.ActivityAudioDetailBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_audio_detail_header) {
            return new app.audio.binding.ActivityAudioDetailBinding2(component, view);
        } else if (layoutId == R.layout.common_net_error_view_databinding) {
            return new app.audio.binding.CommonNetErrorViewBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_audio_detail_intro) {
            return new app.audio.binding.FragmentAudioDetailIntroBindingImpl(component, view);
        } else if (layoutId == R.layout.fragmen_audio_directory) {
            return new app.audio.binding.FragmentAudioDirectoryBindingImpl(component, view);
        } else if (layoutId == R.layout.item_audio_directory) {
            return new app.audio.binding.ItemAudioDirectoryBindingImpl(component, view);
        } else if (layoutId == R.layout.item_audio_range) {
            return new app.audiodetail.databinding.ItemAudioRangeBindingImpl(component, view);
        } else if (layoutId == R.layout.item_audio_recommend) {
            return new app.audiodetail.databinding.ItemAudioRecommendBindingImpl(component, view);
        } else if (layoutId == R.layout.item_ellafen_audio) {
            return new app.audio.binding.AudioDetailInfoBinding(component, view);
        } else if (layoutId == R.layout.dialog_audio_speed_set) {
            return new app.audio.binding.AudioSpeedSetBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_audio_time_set) {
            return new app.audio.binding.AudioTimeSetBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_order_audio) {
            return new app.audiodetail.databinding.OrderAudioDialogBindingImpl(component, view);
        } else if (layoutId == R.layout.popup_audio_range_select) {
            return new app.audio.binding.PopupAudioRangeSelectBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_audio_recommend) {
            return new app.audio.binding.ListTitleBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_search_audio_result_item) {
            return new app.audio.binding.SearchAudioResultItemBindingImpl(component, view);
        }
        // Any id with no branch above, 0 included, ends here. It gets null, not an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a <merge> root.
        return null;
    }
}
