package com.ixneren.reader.ui.activity.audiodetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.audio.binding.FragmentAudioDetailIntroBinding

/**
 * The album's introduction page of the audio detail screen (its intro, category and copyright),
 * drawn from the activity's view model.
 */
class AudioDetailIntroFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentAudioDetailIntroBinding.inflate(inflater, container, false)
        val activity = requireActivity()
        binding.setViewModel(ViewModelProviders.of(activity)[AudioDetailViewModel::class.java])
        if (activity is AudioDetailActivity) {
            binding.setClickProxy(activity.ClickProxy())
            binding.setEventHandler(activity.EventHandler())
        }
        return binding.root
    }
}
