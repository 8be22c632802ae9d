/*
 * When run, sets the content layout's bottom padding to 48dp converted to pixels for the root's
 * context, and resets the other three paddings to zero.
 */
package com.ixneren.reader.ui.activity.audiodetail

import app.audio.binding.ActivityAudioDetailBinding
import app.util.DisplayUtils

class AudioDetailTrialRunnable(val binding: ActivityAudioDetailBinding): Runnable {
    override fun run() {
        binding.contentLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(binding.root.context, 48f))

    }

}
