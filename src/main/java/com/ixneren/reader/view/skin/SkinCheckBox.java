/*
 * Checkbox whose background and text follow the active skin: the three-argument constructor loads
 * both skin helpers from the XML attributes, and applySkin re-applies them after the base class.
 */
package com.ixneren.reader.view.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.ixneren.reader.R;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatTextHelper;

import skin.support.widget.SkinCompatCheckBox;

/**
 * 皮肤更换之后的checkbox实现,继承自SkinCompatCheckBox.
 */
public class SkinCheckBox extends SkinCompatCheckBox {

    @Override
    public void applySkin() {
        // The base class runs first. With the one-argument constructor the helpers are never
        // created, so the null checks make those steps no-ops.
        super.applySkin();
        if (backgroundHelper != null)
            backgroundHelper.applySkin();
        if (textHelper != null)
            textHelper.applySkin();
    }

    public SkinCompatBackgroundHelper backgroundHelper;
    public SkinCompatTextHelper textHelper;

    public SkinCheckBox(Context context) {
        super(context);
    }

    public SkinCheckBox(Context context, AttributeSet attrs) {
        // Inflated check boxes pick up the theme's checkbox style as their default style
        // attribute.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public SkinCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper =  SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }
}
