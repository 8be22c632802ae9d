/*
 * Acts as a bound, mutable reference to the currentPlay property of the PlayerManager passed in.
 * get reads that property through the receiver, and set writes it.
 */
package com.ixneren.reader.ui.activity.audiodetail

import com.ixneren.reader.model.audio.AudioPlay
import kotlin.jvm.internal.MutablePropertyReference0Impl

class CurrentPlayPropertyRef(playerManager: PlayerManager) : MutablePropertyReference0Impl(
    playerManager, PlayerManager::class.java, "currentPlay",
    "getCurrentPlay()Lcom/ixneren/reader/model/audio/AudioPlay;", 0
) {
    override fun get(): Any? {
        return (receiver as PlayerManager).currentPlay
    }

    /**
     * A null value fails the cast to non-null AudioPlay and throws.
     */
    override fun set(value: Any?) {
        (receiver as PlayerManager).currentPlay = value as AudioPlay
    }

}
