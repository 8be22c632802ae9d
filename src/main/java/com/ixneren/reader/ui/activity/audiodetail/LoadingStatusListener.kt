/*
 * Handles the player's loading callbacks. Begin and end do nothing, and progress only prints the
 * percent and rate to standard output.
 */
package com.ixneren.reader.ui.activity.audiodetail

import com.aliyun.player.IPlayer

class LoadingStatusListener : IPlayer.OnLoadingStatusListener {
    override fun onLoadingBegin() {

    }

    override fun onLoadingProgress(percent: Int, kbps: Float) {
        println("1111进度:$percent% bkps:$kbps ")

    }

    override fun onLoadingEnd() {
    }

}
