/*
 * Builds and applies a view's background from rounded-rectangle settings: fill color, stroke, one
 * shared corner radius or four per-corner radii, and optional pressed colors for background,
 * stroke and text. The owning view creates the delegate with its attribute set, which loads the
 * values. Nothing is drawn until updateBackground runs, and every setter except
 * setUseSystemBackground calls it again. updateBackground reconfigures the same two
 * GradientDrawable instances and, when pressed states apply, wraps them in a new
 * StateListDrawable.
 */
package app.widget.round;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

public class RoundViewDelegate {


    public View view;
    public Context context;

    /**
     * When true on API 21 and above, updateBackground sets only the normal drawable and ignores
     * all pressed background and stroke colors.
     */
    public boolean useSystemBackground = true;
    public GradientDrawable normalDrawable = new GradientDrawable();
    public GradientDrawable pressedDrawable = new GradientDrawable();
    /**
     * Scratch array for per-corner radii, with two floats (x and y radius) per corner.
     */
    public float[] cornerRadii = new float[8];

    // attrs
    public int backgroundColor;
    /**
     * Integer.MAX_VALUE here and in the other pressed colors means unset; updateBackground then
     * falls back to the normal value or skips the pressed state.
     */
    public int pressedBackgroundColor;
    public int cornerRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int strokeColor;
    public int pressedStrokeColor;
    public int strokeWidth;
    public int pressedTextColor;
    public boolean backgroundSelectorEnabled;
    public boolean textSelectorEnabled;


    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        loadAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private ColorStateList createColorStateList(int normal, int pressed) {
        int[] colors = new int[]{pressed, pressed, pressed, normal};
        int[][] states = new int[4][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_activated};
        states[3] = new int[]{};
        return new ColorStateList(states, colors);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Values are read by position in the RoundTextView styleable array, so each index must
        // match that array's declared order. getDimensionPixelSize returns dimensions already in
        // pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);

        backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
        pressedBackgroundColor = typedArray.getColor(1, Integer.MAX_VALUE);
        cornerRadius = typedArray.getDimensionPixelSize(2, 0);
        strokeWidth = typedArray.getDimensionPixelSize(12, 0);
        strokeColor = typedArray.getColor(10, Color.TRANSPARENT);
        pressedStrokeColor = typedArray.getColor(11, Integer.MAX_VALUE);
        pressedTextColor = typedArray.getColor(13, Integer.MAX_VALUE);
        backgroundSelectorEnabled = typedArray.getBoolean(7, false);
        textSelectorEnabled = typedArray.getBoolean(9, false);
        topLeftRadius = typedArray.getDimensionPixelSize(5, 0);
        topRightRadius = typedArray.getDimensionPixelSize(6, 0);
        bottomLeftRadius = typedArray.getDimensionPixelSize(3, 0);
        bottomRightRadius = typedArray.getDimensionPixelSize(4, 0);
        useSystemBackground = typedArray.getBoolean(8, true);

        // Returns the TypedArray to the system; it must not be read after this.
        typedArray.recycle();
    }

    private void applyDrawable(GradientDrawable gradientDrawable, int backgroundColor, int strokeColor) {
        gradientDrawable.setColor(backgroundColor);
        // Any nonzero per-corner radius switches to per-corner mode, and corners left at 0 stay
        // square rather than taking cornerRadius. With topLeft 8 and the rest 0, the array is
        // {8,8,0,0,0,0,0,0}.
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            cornerRadii[0] = cornerRadii[1] = topLeftRadius;
            cornerRadii[2] = cornerRadii[3] = topRightRadius;
            cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
            cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
            gradientDrawable.setCornerRadii(cornerRadii);
        } else {
            gradientDrawable.setCornerRadius(cornerRadius);
        }

        gradientDrawable.setStroke(strokeWidth, strokeColor);
    }

    public void setBackgroundSelectorEnabled(boolean backgroundSelectorEnabled) {
        this.backgroundSelectorEnabled = backgroundSelectorEnabled;
        updateBackground();
    }

    public void setTextSelectorEnabled(boolean textSelectorEnabled) {
        this.textSelectorEnabled = textSelectorEnabled;
        updateBackground();
    }

    public void setUseSystemBackground(boolean useSystemBackground) {
        // Only stores the flag; the background changes at the next updateBackground call.
        this.useSystemBackground = useSystemBackground;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateBackground();
    }

    public void setPressedStrokeColor(int pressedStrokeColor) {
        this.pressedStrokeColor = pressedStrokeColor;
        updateBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        // Converts from dp here, while the per-corner radius setters store pixels as given.
        this.strokeWidth = dpToPx(strokeWidth);
        updateBackground();
    }

    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
        updateBackground();
    }

    public int spToPx(float sp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10sp at scaledDensity 2.75
        // is 27.5 + 0.5, giving 28.
        return (int) ((sp * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public int dpToPx(float dp) {
        // Uses the same rounding with density: 4dp at density 2.75 is 11 + 0.5, giving 11.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPressedBackgroundColor() {
        return pressedBackgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public int getBottomRightRadius() {
        return bottomRightRadius;
    }

    public int getTopLeftRadius() {
        return topLeftRadius;
    }

    public int getTopRightRadius() {
        return topRightRadius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getPressedStrokeColor() {
        return pressedStrokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getPressedTextColor() {
        return pressedTextColor;
    }

    public boolean isBackgroundSelectorEnabled() {
        return backgroundSelectorEnabled;
    }

    public boolean isUseSystemBackground() {
        return useSystemBackground;
    }

    public boolean isTextSelectorEnabled() {
        return textSelectorEnabled;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateBackground();
    }

    public void setPressedBackgroundColor(int pressedBackgroundColor) {
        this.pressedBackgroundColor = pressedBackgroundColor;
        updateBackground();
    }

    public void updateBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Each call builds a new StateListDrawable but reconfigures the same normalDrawable and
        // pressedDrawable objects.
        if (Build.VERSION.SDK_INT >= 21 && useSystemBackground) {
            applyDrawable(normalDrawable, backgroundColor, strokeColor);
            view.setBackground(normalDrawable);
        } else {
            applyDrawable(normalDrawable, backgroundColor, strokeColor);
            // The not-pressed entry comes first, so the normal drawable covers every state that is
            // not pressed.
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
            // A pressed entry exists if at least one pressed color is set, and the unset one falls
            // back. So a set pressedBackgroundColor with an unset pressedStrokeColor draws the
            // pressed fill with the normal stroke.
            if (pressedBackgroundColor != Integer.MAX_VALUE || pressedStrokeColor != Integer.MAX_VALUE) {
                applyDrawable(pressedDrawable, (pressedBackgroundColor == Integer.MAX_VALUE) ? backgroundColor : pressedBackgroundColor, (pressedStrokeColor == Integer.MAX_VALUE) ? strokeColor : pressedStrokeColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            view.setBackground(stateListDrawable);
        }

        if (view instanceof TextView) {
            // Keeps the text view's current default color for the not-pressed state and uses
            // pressedTextColor while pressed; views that are not TextViews are left alone.
            if (pressedTextColor != Integer.MAX_VALUE) {
                ColorStateList colorStateList = ((TextView) view).getTextColors();
                int[][] states = new int[][]{{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}};
                int[] colors = new int[]{colorStateList.getDefaultColor(), pressedTextColor};
                colorStateList = new ColorStateList(states, colors);
                ((TextView) view).setTextColor(colorStateList);
            }
        }
    }

    public void setCornerRadius(int cornerRadius) {
        // Converts from dp, unlike the per-corner setters.
        this.cornerRadius = dpToPx(cornerRadius);
        updateBackground();
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        // Stored as pixels, unlike setCornerRadius, which converts from dp.
        this.bottomLeftRadius = bottomLeftRadius;
        updateBackground();
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        updateBackground();
    }

    public void setTopLeftRadius(int topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        updateBackground();
    }

    public void setTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
        updateBackground();
    }
}
