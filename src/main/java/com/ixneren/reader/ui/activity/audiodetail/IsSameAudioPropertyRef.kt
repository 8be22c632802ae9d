/*
 * Works as a bound, mutable reference to currentPlay on the given PlayerManager. get returns that
 * property from the receiver, and set assigns it.
 */
package com.ixneren.reader.ui.activity.audiodetail

import com.ixneren.reader.model.audio.AudioPlay
import kotlin.jvm.internal.MutablePropertyReference0Impl

class IsSameAudioPropertyRef(playerManager: PlayerManager) : MutablePropertyReference0Impl(
    playerManager, PlayerManager::class.java, "currentPlay",
    "getCurrentPlay()Lcom/ixneren/reader/model/audio/AudioPlay;", 0
) {
    override fun get(): Any? {
        return (receiver as PlayerManager).currentPlay
    }

    /**
     * Passing null fails the non-null AudioPlay cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as PlayerManager).currentPlay = value as AudioPlay
    }

}
