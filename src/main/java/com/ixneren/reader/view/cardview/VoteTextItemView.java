/*
 * Draws one vote option row. Before voting, the option text is centered on a white rounded
 * background. Once the option is voted on or the vote has ended, a colored bar whose length
 * follows the option's share fills the row, together with the percent text and, for the chosen
 * option, a check icon. bindOption sets texts, colors and width limits and may start an 800 ms
 * animator whose updates only invalidate; draw then reads the animator's progress to grow the bar,
 * fade in the percent and icon, and slide the text from its centered offset to the left. The
 * centering offset is computed after measuring, either in onMeasure or in a posted runnable,
 * depending on PopupHelper.isEnabled().
 */
package com.ixneren.reader.view.cardview;

import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.DensityUtils;
import app.util2.PopupHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.VoteOption;

public class VoteTextItemView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {

    public static final int BG_RES = R.drawable.vote_text_item_bg;
    public static final int SELECTED_BG_RES = R.drawable.vote_text_item_selected_bg;
    public VoteOption option;
    public TextView tvContent;
    public TextView tvPercent;
    public Context context;
    public int normalTextColor;
    public int highlightTextColor;


    public Paint normalPaint;
    public Paint selectedPaint;
    public Paint iconPaint;
    public Paint bgPaint;
    public PorterDuffXfermode xfermode;

    public RectF progressRect;
    public RectF bgRect;
    /**
     * Width kept free beside the content text; the text's max width is the measured width minus
     * this value.
     */
    public float reservedWidth;
    /**
     * These three are static, so each new row rewrites them from its own context and all rows
     * share the last values written.
     */
    public static float itemWidth;//非紧凑投票项的预留宽度
    public static float compactWidth;//紧凑投票项的预留宽度
    public static float cornerRadius;
    public Bitmap selectedIcon;
    public int iconMargin;

    public ValueAnimator animator;
    public int currentTextColor;

    public Runnable translateRunnable;
    /**
     * Horizontal shift that centers the content text; draw scales it down to 0 as the bar grows.
     */
    public float contentOffset;
    public Path roundPath;

    public VoteTextItemView(Context context) {
        super(context);
        init(context);
    }

    public VoteTextItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoteTextItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void init(Context context) {
        // ViewGroup subclasses skip their own drawing by default. Without this call, the
        // background and bar drawn in draw would not appear.
        setWillNotDraw(false);

        itemWidth = DensityUtils.dp2px(context, 104);
        compactWidth = DensityUtils.dp2px(context, 50);
        cornerRadius = DensityUtils.dp2px(context, 4);
        bgRect = new RectF();
        progressRect = new RectF();
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(getResources().getColor(R.color.vote_text_normal_bg_color));
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(getResources().getColor(R.color.vote_text_selected_bg_color));
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.white));
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        this.context = context;
        normalTextColor = getResources().getColor(R.color.vote_normal_txt_color);
        highlightTextColor = getResources().getColor(R.color.vote_text_high_light_color);

        setPadding(DensityUtils.dp2px(this.context, 10), 0, DensityUtils.dp2px(this.context, 12), 0);
        inflate(this.context, R.layout.vote_text_item, this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvPercent = (TextView) findViewById(R.id.tv_percent);
        // The cast requires this drawable to be a BitmapDrawable; any other drawable type throws
        // here.
        selectedIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.selected_blue)).getBitmap();
        iconMargin = DensityUtils.dp2px(this.context, 3);
        // MULTIPLY is what confines each rect to the rounded shape in drawRoundRectMask.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        currentTextColor = normalTextColor;
    }

    @Override
    public void draw(Canvas canvas) {
        // Result mode applies when the viewer has voted or the vote has ended; otherwise only the
        // plain white background is drawn.
        if (this.option != null && (this.option.isParted() || this.option.isEnd())) {
            float progressRatio;
            float textRatio;
            float iconRatio;
            if (animator != null && animator.isRunning()) {
                progressRect.set(0, 0, 0, 0);
                // The animated fraction runs from 0 to 1 over 800 ms and scales the bar from empty
                // to the option's full share.
                progressRatio = animator.getAnimatedFraction();
                setProgressRect(progressRatio);
                // The fades pass play-time windows to PopupHelper.progressRatio: 300 to 800 ms for
                // the percent text and 0 to 500 ms for the icon.
                textRatio = PopupHelper.progressRatio(animator.getCurrentPlayTime(), 300, 800);
                iconRatio = PopupHelper.progressRatio(animator.getCurrentPlayTime(), 0, 500);
            } else {
                // With no running animator, the row draws its final state.
                progressRatio = 1;
                textRatio = 1;
                iconRatio = 1;
                setProgressRect(1);
            }

            // White is drawn only right of the bar (bgRect); the bar's alpha then rises together
            // with its length.
            drawRoundRectMask(canvas, bgRect, bgPaint);
            if (this.option.isSelected()) {
                selectedPaint.setAlpha((int) (progressRatio * 255));
                drawRoundRectMask(canvas, progressRect, selectedPaint);
            } else {
                normalPaint.setAlpha((int) (progressRatio * 255));
                drawRoundRectMask(canvas, progressRect, normalPaint);
            }
            tvPercent.setVisibility(VISIBLE);
            // currentTextColor was chosen in bindOption; only its alpha changes while animating.
            tvPercent.setTextColor(PopupHelper.withAlpha(currentTextColor, (int) (255 * textRatio)));
            // Example: with an offset of 78 px and progress 0.25, the text sits 58.5 px right; at
            // 1 it reaches 0, its left gravity position.
            tvContent.setTranslationX(contentOffset * (1 - progressRatio));

            if (option.isSelected() && selectedIcon != null && !selectedIcon.isRecycled() && iconRatio > 0) {
                iconPaint.setAlpha((int) (iconRatio * 255));
                // The icon goes just right of the content text plus iconMargin and is centered
                // vertically in the row.
                canvas.drawBitmap(selectedIcon, tvContent.getX() + tvContent.getWidth() + iconMargin, (getMeasuredHeight() - selectedIcon.getHeight()) / 2, iconPaint);
            }

        } else {
            bgRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawRoundRectMask(canvas, bgRect, bgPaint);
        }
        // Called last so the child text views paint over the bar and background.
        super.draw(canvas);
    }

    private void drawRoundRectMask(Canvas canvas, RectF rect, Paint paint) {
        if (roundPath == null) {
            roundPath = new Path();
        }
        roundPath.reset();
        // Rebuilt on every call from the current view size, so the corners follow any resize.
        roundPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CCW);
        // The paint given to saveLayer applies its alpha to the whole layer when the layer is
        // restored.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(roundPath, bgPaint);
        // MULTIPLY over the white rounded path keeps the rect inside the rounded shape, and leaves
        // it transparent outside, where the layer is empty.
        paint.setXfermode(xfermode);
        canvas.drawRect(rect, paint);
        // Reset because these paints are reused, bgPaint included, for the plain path drawn on the
        // next call.
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    public void bindOption(VoteOption option, boolean showProgress, boolean compact) {
        if (option == null) {
            return;
        }
        // Compact rows keep one line; others allow two lines. Both end with an ellipsis.
        if (compact) {
            tvContent.setSingleLine(true);
        } else {
            tvContent.setSingleLine(false);
            tvContent.setMaxLines(2);
        }
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // Dropping the animator makes draw show the final state unless a new animation is started
        // below.
        cancelAnimator();
        this.option = option;
        tvContent.setText(option.getContent());
        if (option.isParted() || option.isEnd()) {
            tvContent.setTranslationX(0);
            tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvPercent.setText(option.getPartNum());
            if (option.isSelected()) {
                tvContent.setTextColor(highlightTextColor);
                tvPercent.setTextColor(highlightTextColor);
                currentTextColor = highlightTextColor;
                setBackgroundResource(R.drawable.vote_text_item_selected_bg);
            } else {
                tvContent.setTextColor(normalTextColor);
                tvPercent.setTextColor(normalTextColor);
                currentTextColor = normalTextColor;
                setBackgroundResource(R.drawable.vote_text_item_bg);
            }
            // Only an option the viewer has just taken part in, bound with showProgress true,
            // animates. An ended vote the viewer skipped shows statically.
            if (!option.isParted() || !showProgress) {
                tvContent.setVisibility(VISIBLE);
                tvPercent.setVisibility(VISIBLE);
            } else {
                startAnimation();
            }
        } else {
            // Measured widths are 0 before layout, so the offset is computed in a posted runnable.
            // When PopupHelper is enabled, onMeasure does it instead.
            if (!PopupHelper.isEnabled()) {
                tvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // All operands are ints, so the division truncates: 157 / 2 gives 78.
                        contentOffset = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getTvContentWidth()) / 2;
                        tvContent.setTranslationX(contentOffset);
                    }
                });
            }
            tvPercent.setVisibility(GONE);
            tvContent.setVisibility(VISIBLE);
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setTextColor(highlightTextColor);
            setBackgroundResource(BG_RES);
        }
        // Compact unvoted rows reserve compactWidth (50 dp); all others reserve itemWidth (104
        // dp). Example: a 600 px row with a 208 px reserve lets the text take at most 392 px.
        if (!compact || option.isParted() || option.isEnd()) {
            reservedWidth = itemWidth;
        } else {
            reservedWidth = compactWidth;
        }
        // Skipped before the first measure; onMeasure applies the limit once a width exists.
        if (getMeasuredWidth() > 0) {
            tvContent.setMaxWidth((int) (getMeasuredWidth() - reservedWidth));
        }
        invalidate();
    }

    public void startAnimation() {
        cancelAnimator();
        tvContent.setVisibility(VISIBLE);
        // The update listener only invalidates; draw reads the fraction and play time itself.
        animator = ValueAnimator.ofFloat(0, 1.0f)
                .setDuration(800);
        animator.addUpdateListener(this);
        animator.start();
    }

    public int getTvContentWidth() {
        return tvContent.getMeasuredWidth();
    }

    private void setProgressRect(double progressRatio) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: width 300, share 0.4 and progress 0.5 give a bar of 60 px; the share times the
        // progress is capped at 1, so the bar never exceeds the row.
        progressRect.set(0, 0, (int) (width * Math.min(this.option.getPartRatio() * progressRatio, 1.0d)), height);
        // The background covers the rest of the row, from the bar's end to the right edge.
        bgRect.set(progressRect.width(), 0, width, height);
    }

    public VoteOption getVoteOption() {
        return option;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(translateRunnable);
        // Cancels the animator so it stops invalidating a view that is no longer attached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (PopupHelper.isEnabled()) {
            updateContentTranslation();
        }
        // Recomputed on every measure. Before any bindOption, reservedWidth is 0, so the text may
        // take the full width.
        tvContent.setMaxWidth((int) (getMeasuredWidth() - reservedWidth));
    }

    private void updateContentTranslation() {
        // Results rows, rows without an option, and rows with empty text are not centered by
        // translation.
        if (option == null || option.isParted() || option.isEnd() || TextUtils.isEmpty(option.getContent())) {
            tvContent.setTranslationX(0);
            return;
        }
        // Example: width 300, padding 20 and 24, text 100 gives (300 - 20 - 24 - 100) / 2 = 78.
        contentOffset = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getTvContentWidth()) / 2;
        // Skips setTranslationX when the value is unchanged.
        if (contentOffset != tvContent.getTranslationX()) {
            tvContent.setTranslationX(contentOffset);
        }
    }
}
