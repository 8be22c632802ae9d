/*
 * Top-level functions that the layouts' data binding calls to set click handling, top margin, end
 * drawables, images, album text and app-bar state. The two click helpers share debounced, which
 * wraps the listener and remembers when it last let a click through. Images load through Glide,
 * either as a rounded cover with a placeholder or as a blurred backdrop.
 * addOnOffsetChangedListener turns the app bar's scroll offset into the view model's status.
 */
package com.ixneren.reader.ui.activity.audiodetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.RoundedCornersTransformation
import app.swipe.reveal.AppBarState
import app.swipe.reveal.BitmapBlur
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.material.appbar.AppBarLayout
import com.ixneren.reader.model.audio.AudioDetailResult

/*
 * Binding adapters of the audio screens' layouts (the generated bindings call them as
 * CommonBindAdapterKt.*).
 */

private const val DEBOUNCE_MS = 800L
private const val DEBOUNCE_SHORT_MS = 300L

/**
 * Example with an 800 ms window: clicks at 1000, 1500 and 1900 ms. The first passes (last starts
 * at 0), the second is 500 ms after it and is dropped, and the third is 900 ms after it and
 * passes. A dropped click does not move last.
 */
private fun View.debounced(windowMs: Long, listener: View.OnClickListener?) {
    // Binding a null listener removes click handling altogether.
    if (listener == null) {
        setOnClickListener(null)
        return
    }
    // Each call keeps its own clock, so binding a new listener starts with no recent click.
    var last = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        if (now - last >= windowMs) {
            last = now
            listener.onClick(v)
        }
    }
}

/** Clicks closer than 800 ms to the last one handled are dropped. */
fun onClickWithDebouncing(view: View, listener: View.OnClickListener?) = view.debounced(DEBOUNCE_MS, listener)

/** As onClickWithDebouncing, with a 300 ms window. */
fun onClickWithDebouncingShort(view: View, listener: View.OnClickListener?) = view.debounced(DEBOUNCE_SHORT_MS, listener)

fun setMarginTop(view: View, marginTop: Int) {
    // Views whose layout params carry no margins are left unchanged.
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // The params are reassigned only on a change, since setting layoutParams asks for a new
    // layout.
    if (params.topMargin != marginTop) {
        params.topMargin = marginTop
        view.layoutParams = params
    }
}

fun setDrawableRight(view: TextView, drawableRes: Int) {
    // Resource 0 clears the drawable.
    setDrawableRight(view, if (drawableRes == 0) null else ContextCompat.getDrawable(view.context, drawableRes))
}

fun setDrawableRight(view: TextView, drawable: Drawable?) {
    // The relative array is start, top, end, bottom, and only end is replaced. In a right-to-left
    // layout, end is the left side.
    val d = view.compoundDrawablesRelative
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], drawable, d[3])
}

/** Rounded cover (6 dp corners), with the placeholder until it loads or when url is empty. */
fun bindImageRadiusFromUrl(view: ImageView, url: String?, placeholder: Drawable?) {
    // A null or empty url shows the placeholder without starting a request.
    if (url.isNullOrEmpty()) {
        view.setImageDrawable(placeholder)
        return
    }
    Glide.with(view.context).load(url).placeholder(placeholder).error(placeholder)
            .transform(RoundedCornersTransformation(view.context, 6)).into(view)
}

/** The album art, blurred, as the header's backdrop. */
fun bindImageBlur(view: ImageView, url: String?) {
    // With no url, the view keeps whatever image it already had.
    if (url.isNullOrEmpty()) return
    Glide.with(view.context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
            // Only the blurred copy made by BitmapBlur is shown, never the loaded bitmap itself.
            view.setImageDrawable(BitmapBlur.blur(resource, view.context))
        }
    })
}

/** "category·status·N集" of an album. */
fun bindAudioOtherInfo(view: TextView, detail: AudioDetailResult.AudioDetail?) {
    if (detail == null) {
        view.text = ""
        return
    }
    val parts = ArrayList<String>()
    // A null or empty category is left out. Examples: "History", finished, 120 chapters gives
    // "History·完结·120集"; no category, not finished, 8 chapters gives "连载·8集".
    if (!detail.siteCategoryName.isNullOrEmpty()) parts.add(detail.siteCategoryName)
    parts.add(if (detail.finished) "完结" else "连载")
    parts.add("${detail.chapterCount}集")
    view.text = parts.joinToString("·")
}

/** Keeps the view model's app-bar state in step with the bar's offset. */
fun addOnOffsetChangedListener(appBar: AppBarLayout, viewModel: AudioDetailViewModel?) {
    // Without a view model, no listener is added.
    if (viewModel == null) return
    appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
        val state = when {
            // The offset is 0 when the bar is fully open and grows more negative as it scrolls up.
            // With a scroll range of 300, an offset of -300 is COLLAPSED and -120 is IDLE.
            offset == 0 -> AppBarState.EXPANDED
            Math.abs(offset) >= bar.totalScrollRange -> AppBarState.COLLAPSED
            else -> AppBarState.IDLE
        }
        if (viewModel.status.get() != state) viewModel.status.set(state)
    })
}
