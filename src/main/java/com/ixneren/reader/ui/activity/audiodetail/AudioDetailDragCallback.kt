/*
 * Lets the AppBarLayout be dragged at all times, because canDrag returns true whatever the
 * layout's state.
 */
package com.ixneren.reader.ui.activity.audiodetail

import com.google.android.material.appbar.AppBarLayout

class AudioDetailDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return true
    }
}
