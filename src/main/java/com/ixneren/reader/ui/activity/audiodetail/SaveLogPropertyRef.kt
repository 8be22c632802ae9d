/*
 * Serves as a bound, mutable reference to currentPlay on the supplied PlayerManager. get reads it
 * and set writes it via the receiver.
 */
package com.ixneren.reader.ui.activity.audiodetail

import com.ixneren.reader.model.audio.AudioPlay
import kotlin.jvm.internal.MutablePropertyReference0Impl

class SaveLogPropertyRef(playerManager: PlayerManager) : MutablePropertyReference0Impl(
    playerManager, PlayerManager::class.java, "currentPlay",
    "getCurrentPlay()Lcom/ixneren/reader/model/audio/AudioPlay;", 0
) {
    override fun get(): Any? {
        return (receiver as PlayerManager).currentPlay
    }

    /**
     * The cast to non-null AudioPlay throws when value is null.
     */
    override fun set(value: Any?) {
        (receiver as PlayerManager).currentPlay = value as AudioPlay
    }

}
