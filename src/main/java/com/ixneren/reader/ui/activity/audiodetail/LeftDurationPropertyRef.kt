/*
 * Provides a bound, mutable reference to the given PlayerManager's currentPlay property. Reads and
 * writes go straight through the receiver.
 */
package com.ixneren.reader.ui.activity.audiodetail

import com.ixneren.reader.model.audio.AudioPlay
import kotlin.jvm.internal.MutablePropertyReference0Impl

class LeftDurationPropertyRef(playerManager: PlayerManager) : MutablePropertyReference0Impl(
    playerManager, PlayerManager::class.java, "currentPlay",
    "getCurrentPlay()Lcom/ixneren/reader/model/audio/AudioPlay;", 0
) {
    override fun get(): Any? {
        return (receiver as PlayerManager).currentPlay
    }

    /**
     * A null value cannot pass the cast to AudioPlay, so it throws.
     */
    override fun set(value: Any?) {
        (receiver as PlayerManager).currentPlay = value as AudioPlay
    }

}
