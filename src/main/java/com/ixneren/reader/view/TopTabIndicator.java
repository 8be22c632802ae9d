/*
 * Draws a row of tab titles over a background drawable, with a highlight drawable that slides
 * along with the bound ViewPager, and turns a tap on a tab into a page change. setViewPager
 * registers this view as the pager's page-change listener and adds a touch listener that sets the
 * dragging flag. onPageScrolled stores the scroll position and offset and then redraws. onDraw
 * rebuilds the whole layout on every pass and can fill in tabWidth or tabSpacing, and onTouchEvent
 * hit-tests against those same fields. Page events are passed on to an optional listener. Drawing
 * and touch do nothing until a pager is bound, and setCurrentItem throws until then.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.swipe.reveal.PagerController;

import com.ixneren.reader.R;

/**
 * 类似堆叠卡片的选项卡指示器
 * 
 * 控件只负责绘制和响应用户操作。
 */
public class TopTabIndicator extends LinearLayout implements PagerController {
    /**
     * This is null until setViewPager runs. It is set by setViewPager and read by drawing, touch
     * and setCurrentItem.
     */
    public ViewPager viewPager;

    // 控件配置
    public int tabWidth; // 单项选项的宽度
    public int tabSpacing; // 两个选项中间的间距
    public int contentPadding; // 内容间距
    public int contentMargin; // 外侧间距
    public int textColorOn; // 激活状态字体颜色
    public int textColorOff; // 普通状态字体颜色
    public int textColorCenter; // 点击滑动过程中激活选项卡为中间选项卡的字体颜色
    public Drawable areaDrawable; // 指示器的背景

    // 绘制
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 立即获取当前的滚动参数，用来绘制
    public int scrollPosition;
    /**
     * This is the fraction from 0 up to 1 that the pager has moved past scrollPosition. The two
     * are added together to place the highlight.
     */
    public float positionOffset;
    /**
     * This optional listener receives every page event after this view has handled it.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    //触摸拖动标志
    public boolean dragging = false;

    // 翻页，指示器露出的宽度占每个选项卡总宽的10%
    public float flipOffsetRatio = 0.1f;

    //两个选项半固定颜色
    private void blendTabColor(int position, float positionOffset, int side, Paint paint) {
        // Each RGB channel is mixed linearly from start to end by position plus offset. Side 0
        // gets this mix, and every other side gets its mirror, start + end − mix. For example,
        // with red channels 40 and 200 and an offset of 0.25, side 0 gets 80 and the others get
        // 160. With the offset of 0.5 that onDraw passes, both are 120, so all tabs share one
        // colour.
        float offset = position + positionOffset;

        int start = getResources().getColor(R.color.top_tab_text_start);
        int end = getResources().getColor(R.color.top_tab_text_end);

        // Only the RGB channels are taken, so any alpha in the colour resources is dropped and
        // Color.rgb returns an opaque colour.
        int sr = (start >> 16) & 0xff;
        int er = (end >> 16) & 0xff;
        int sg = (start >> 8) & 0xff;
        int eg = (end >> 8) & 0xff;
        int sb = (start >> 0) & 0xff;
        int eb = (end >> 0) & 0xff;

        int cr = sr + (int) (offset * (er - sr));
        int cg = sg + (int) (offset * (eg - sg));
        int cb = sb + (int) (offset * (eb - sb));


        int fr = cr;
        int fg = cg;
        int fb = cb;

        // This reflects the mix around the midpoint of start and end, so the other side moves in
        // the opposite direction.
        cr = sr + er - cr;
        cg = sg + eg - cg;
        cb = sb + eb - cb;

        int color = side == 0 ? Color.rgb(fr, fg, fb) : Color.rgb(cr, cg, cb);

        paint.setColor(color);
    }

    public TopTabIndicator(Context context) {
        this(context, null);
    }

    public TopTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the constructor returns before reading resources, so areaDrawable
        // stays null. Drawing is still skipped, because no pager is bound.
        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopTabIndicator);
        // Index 1 is the tab width and index 0 is the spacing. The default of 0 means onDraw works
        // out that value from the available width.
        tabWidth = a.getDimensionPixelOffset(1, 0);
        tabSpacing = a.getDimensionPixelOffset(0, 0);
        a.recycle();

        contentPadding = getResources().getDimensionPixelSize(R.dimen.top_tab_content_area_padding);
        contentMargin = getResources().getDimensionPixelSize(R.dimen.top_tab_content_area_margin_extra);

        textColorOn = getResources().getColor(R.color.top_tab_text_on);
        textColorOff = getResources().getColor(R.color.top_tab_text_off);
        textColorCenter = getResources().getColor(R.color.top_tab_text_center);
        paint.setTextSize(getResources().getDimension(R.dimen.top_tab_btn_textsize));

        areaDrawable = getResources().getDrawable(R.drawable.stacktab_area);
    }

    @Override
    public void notifyDataChanged() {
        // Only a redraw is needed, because onDraw reads the count and titles from the adapter on
        // every pass.
        invalidate();
    }


    @Override
    public void onPageSelectedAt(ViewPager pager, int position) {

        // setViewPager returns early when the same pager is passed, so this call binds only the
        // first time or on a change. The listener can hear of one selection more than once: from
        // setViewPager when it binds, from the pager's own callback when the page changes, and
        // from the call below.
        setViewPager(pager);
        setCurrentItem(position);


        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ViewPager pager = viewPager;
        if (pager == null) {
            return;
        }

        // The adapter is not null here, because setViewPager refuses a pager that has none.
        final int count = pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        if (tabWidth == 0 && tabSpacing == 0) {
            // 参数还未初始化
            return;
        }

        // 先画背景区域

        Rect dst = new Rect();

        dst.left = getPaddingLeft();
        dst.right = getWidth() - getPaddingRight();
        int itemHeight = areaDrawable.getIntrinsicHeight();
        // The background is centred vertically within the height minus contentMargin. For example,
        // with a height of 100, a margin of 10 and a drawable 60 high, top is 15 and bottom is 75.
        dst.top = (getHeight() - contentMargin - itemHeight) / 2;//Y方向居中对齐
        dst.bottom = dst.top + itemHeight;
        //设置背景的绘制区域
        areaDrawable.setBounds(dst);
        areaDrawable.draw(canvas);

        //用于字体位置的放置
        dst.left += contentPadding;
        dst.right -= contentPadding;
        dst.top += contentPadding;
        dst.bottom -= contentPadding;

        // 使tab的中心位置与区域中心对齐
        if (tabWidth > 0 && tabSpacing > 0) {
            // On later passes the derived sizes put the row in this branch. In the example, 400 −
            // 360 − 40 = 0, so the row is not moved.
            int offset = dst.width() - tabWidth * count - tabSpacing * (count - 1);
            if (offset > 1) {
                dst.left += offset / 2;
            }
        } else if (tabSpacing > 0) { // tabWidth == 0
            int offset = dst.width() - tabSpacing * (count - 1);
            if (offset > count) {
                tabWidth = offset / count;
            }
        } else if (tabWidth > 0) { // tabSpacing == 0
            int offset = dst.width() - tabWidth * count;
            if (count > 1) {
                if (offset > count) {
                    tabSpacing = offset / (count - 1);
                }
            } else {
                dst.left += offset / 2;
            }
        }
        // 用一个Rect来记录上面所有的布局参数，后续计算
        Rect tabRect_s = new Rect(dst);

        // 把选中的tab画到操作的前面
        Rect flipRect = new Rect(tabRect_s);
        // The highlight starts at (position + offset) × (tabWidth + tabSpacing). For example, with
        // position 1, offset 0.5, width 120 and spacing 20, it starts 210 pixels from the first
        // tab.
        float tx = scrollPosition + positionOffset;
        flipRect.left = (int) (tabRect_s.left + tx * (tabWidth + tabSpacing));
        flipRect.right = (flipRect.left + tabWidth);
        // The highlight is drawn before the titles so that the text appears on top of it.
        Drawable flip = getResources().getDrawable(R.drawable.stacktab_flip);
        flip.setBounds(flipRect);
        flip.draw(canvas);

        for (int i = 0; i < count; ++i) {
            Rect tabRect = new Rect(tabRect_s);
            tabRect.left = tabRect.left + (tabWidth + tabSpacing) * i;
            tabRect.right = tabRect.left + tabWidth;

            String text = (String) pager.getAdapter().getPageTitle(i);

            RectF tabTextRect = new RectF(tabRect);
            // right and bottom briefly hold the text width and text height. Then left and top are
            // moved by half the free space to centre the text in the tab. Only left and top are
            // used after this.
            tabTextRect.right = paint.measureText(text);
            tabTextRect.bottom = paint.descent() - paint.ascent();
            tabTextRect.left += (tabRect.width() - tabTextRect.right) / 2.0f;
            tabTextRect.top += (tabRect.height() - tabTextRect.bottom) / 2.0f;

            // While the pager is being dragged, every title gets the same mid blend. Otherwise
            // only the pager's current item uses the on colour.
            if (dragging) {

                blendTabColor(0, 0.5f, i, paint);
            } else {
                if (i == pager.getCurrentItem()) {
                    paint.setColor(textColorOn);
                } else {
                    paint.setColor(textColorOff);
                }
            }

            // Subtracting the ascent, which is negative, turns the top of the text box into the
            // baseline that drawText expects.
            canvas.drawText(text, tabTextRect.left, tabTextRect.top - paint.ascent(), paint);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    //当有左右滑动的时候
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        this.positionOffset = positionOffset;
        scrollPosition = position;

        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        ViewPager pager = viewPager;
        if (pager == null) {
            return false;
        }

        int count = pager.getAdapter().getCount();
        if (count == 0) {
            return false;
        }


        if (ev.getAction() == MotionEvent.ACTION_UP) {


            // This rebuilds the same area that onDraw uses. It relies on the tabWidth or
            // tabSpacing values that an earlier draw derived, and after such a draw both values
            // are above zero.
            Rect tabRect_s = new Rect();

            tabRect_s.left = getPaddingLeft();
            tabRect_s.right = getWidth() - getPaddingRight();

            // 保持布局美观
            int itemHeight = areaDrawable.getIntrinsicHeight();
            tabRect_s.top = (getHeight() - contentMargin - itemHeight) / 2;
            tabRect_s.bottom = tabRect_s.top + itemHeight;

            // Same padding and centring as onDraw
            tabRect_s.inset(contentPadding, contentPadding);
            int offset = tabRect_s.width() - tabWidth * count - tabSpacing * (count - 1);
            if (tabWidth > 0 && tabSpacing > 0 && offset > 1) {
                tabRect_s.left += offset / 2;
            } else if (tabWidth > 0 && tabSpacing == 0 && count == 1) {
                tabRect_s.left += offset / 2;
            }

            for (int i = 0; i < count; ++i) {
                // Rect 转 RectF
                RectF tabRect = new RectF(tabRect_s);
                tabRect.left = tabRect.left + (tabWidth + tabSpacing) * i;
                tabRect.right = tabRect.left + tabWidth;
                // The first tab that contains the point wins. A tap in a gap, or outside the row,
                // changes nothing.
                if (tabRect.contains(ev.getX(), ev.getY())) {
                    // check current position
                    setCurrentItem(i);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void setCurrentItem(int position) {
        ViewPager pager = viewPager;
        if (pager == null) {
            // Drawing and touch only return when no pager is bound, but selecting a page without a
            // pager is treated as a misuse and throws.
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        pager.setCurrentItem(position);
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void setViewPager(ViewPager view) {
        // onPageSelectedAt calls this on every selection; the early return prevents rebinding and
        // a repeated selection notification.
        if (viewPager == view) {
            return;
        }
        // The previous pager stops sending page events to this view before the new one is checked
        // and bound.
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        view.setOnPageChangeListener(this);

        if (null != pageChangeListener){
            // Reports the pager's current page on every new binding.
            pageChangeListener.onPageSelected(view.getCurrentItem());
        }

        // The listener returns false, so the pager still handles every touch. dragging is true
        // from the first move until the up event. Other actions, such as cancel, leave the flag as
        // it is.
        viewPager.setOnTouchListener(new OnTouchListener() {
            //捕获滑动ing的状态
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dragging = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        dragging = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        invalidate();
    }
}


/*
  当你手指点到下面的选项卡之上就会去变成（滑动pager）
  的fragment
 * \                                                             /
 *  \                                                           /
 *   \                                                         /
 *    +---------------------------------------------------+---+
 *    |       |            |               |              |   |
 *    |       |            |               |              |   |
 *    |       |            |               |              |   |
 *    +---------------------------------------------------+---+
 *     \    /  \          /   \          /   \          /
 *      \  /    \        /     \        /     \        /
 *       \/      \      /       \      /       \      /
 *       /        \    /         \    /         \    /
 *      /          \  /           \  /           \  /
 *     +------------+-------------+-------------+
 */
