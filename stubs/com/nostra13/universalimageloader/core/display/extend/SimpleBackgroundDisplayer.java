// Replacement for com.nostra13.universalimageloader.core.display.extend.SimpleBackgroundDisplayer
// (the app's patched Universal Image Loader; the served 1.9.5 lacks it): shows the loaded bitmap
// as the background of the view instead of its image.
package com.nostra13.universalimageloader.core.display.extend;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class SimpleBackgroundDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        View view = imageAware.getWrappedView();
        if (view != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
