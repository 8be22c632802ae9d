/*
 * Helpers that style a TextView's text with spans and compound drawables. appendImageSpan puts a
 * drawable after the text through CenteredImageSpan. applySpan sets one span, of the kind picked
 * by SpanColorType, on the first match of a substring. The two drawable setters size a drawable
 * and place it to the left or right of the text.
 */
package app.swipe.reveal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixneren.reader.ReaderApplication;

public class TextStyleUtils {
    /**
     * 在文末添加一个Image
     */
    public static void appendImageSpan(TextView tv, String str, int resId) {
        // Nothing happens for a null view or a resource id of 0 or less. The bounds are set
        // because CenteredImageSpan positions the image from them.
        if (tv == null || resId <= 0) return;
        Drawable d = ContextCompat.getDrawable(ReaderApplication.getInstance(), resId);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        CenteredImageSpan span2 = new CenteredImageSpan(d);
        // Two spaces are added and the span covers only the last one, so one space separates text
        // and image: "Hi" becomes "Hi  " and the image takes index 3.
        SpannableString spannableString = new SpannableString(str + "  ");
        spannableString.setSpan(span2, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setIncludeFontPadding(false);
        tv.setText(spannableString);
    }

    /**
     * Textview文字设置样式
     *
     * @param text       主体文字
     * @param matchText  需要部分设置
     * @param spanType   设置类型 FG_COLOR/FONTSIZE/IMG/BG_COLOR/Typeface/Underline/Strikethrough/
     *                   Subscript/Superscript
     */
    public static SpannableString applySpan(Context context, CharSequence text, String matchText,
                                            SpanColorType spanType, int id) {
        SpannableString spString;
        // A SpannableString passed in is changed in place and returned, so spans from earlier
        // calls stay on it; any other text is copied into a new one.
        if (text instanceof SpannableString) {
            spString = (SpannableString) text;
        } else {
            spString = new SpannableString(text);
        }
        // Only the first occurrence is styled. matchText must occur in the text, because a start
        // of -1 is outside the range setSpan accepts.
        int starIndex = spString.toString().indexOf(matchText);
        int endIndex = starIndex + matchText.length();
        // What id means depends on the type: a drawable resource for IMG, a colour resource for
        // FG_COLOR and BG_COLOR, a size in dip for FONTSIZE, and a style such as Typeface.BOLD for
        // Typeface; the other types ignore it.
        switch (spanType) {
            case IMG: //添加图片
                spString.setSpan(new ImageSpan(context, id, ImageSpan.ALIGN_BASELINE), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case FG_COLOR: //字体颜色
                spString.setSpan(new ForegroundColorSpan(context.getResources().getColor(id)), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case FONTSIZE: //字体大小
                spString.setSpan(new AbsoluteSizeSpan(id, true), starIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case Typeface: //设置字体样式
                spString.setSpan(new StyleSpan(id), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case BG_COLOR: // 背景颜色
                spString.setSpan(new BackgroundColorSpan(context.getResources().getColor(id)), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case Underline: // 添加下划线
                spString.setSpan(new UnderlineSpan(), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case Subscript: //设置下标
                spString.setSpan(new SubscriptSpan(), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case Superscript: //设置上标
                spString.setSpan(new SuperscriptSpan(), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case Strikethrough: //设置删除线
                spString.setSpan(new StrikethroughSpan(), starIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            default:
                break;
        }
        return spString;
    }

    /**
     * EditText中左边分别显示图标
     *
     * @param id 图标id
     */
    public static void setLeftDrawable(TextView textView, int id) {
        // setCompoundDrawables needs the bounds set beforehand, so they are set to the drawable's
        // minimum size; the other three sides are cleared.
        Drawable drawableLeft = textView.getContext().getResources().getDrawable(id);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * 设置右边图标
     */
    public static void setRightDrawable(TextView textView, int id) {
        // An id of 0 removes every compound drawable, not only the right one.
        if (id == 0) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawableLeft = textView.getContext().getResources()
                .getDrawable(id);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawableLeft, null);
    }

    /**
     * Selects which span applySpan builds; see the comment there for what id means with each
     * value.
     */
    public enum SpanColorType {
        FG_COLOR,
        FONTSIZE,
        IMG,
        Typeface,
        BG_COLOR,
        Underline,
        Strikethrough,
        Subscript,
        Superscript
    }
}
