/*
 * Turns DanmakuEntity records into styled DanmakuItem objects and hands them to danmaku views
 * registered with it. Views are held through weak references in registration order. showDanmaku
 * uses a flag to pick the first or second view, then builds the item and adds it. The manager
 * keeps an application context for resource lookups and drops it, together with the view list, in
 * release, after which showing and registering do nothing.
 */
package app.danmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.core.content.ContextCompat;

import app.reader.ui.danmaku.core.DanmakuItem;
import app.danmaku.item.paint.DanmakuUtils;
import app.danmaku.item.span.SpanBuilder;
import app.danmaku.view.IDanmakuView;
import app.util2.ImageLoader2;

import com.ixneren.reader.R;
import com.ixneren.reader.danmaku.model.roomModel.DanmakuEntity;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.ClickDanmakuEevent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class DanmakuManager {
    public Context context;
    /**
     * Registration order matters: index 0 and index 1 are the two targets showDanmaku chooses
     * between.
     */
    public ArrayList<WeakReference<IDanmakuView>> viewRefs;

    public DanmakuManager(Context context) {
        // The application context is kept instead of the passed one, so the manager does not hold
        // on to an Activity.
        this.context = context.getApplicationContext();
        viewRefs = new ArrayList<>();
    }



    public int getOffset(int offset) {

        return 0;
    }


    /**
     * Picks one of two styles by entity type. Type 1 gets a large item with avatar, user details,
     * ring and a click listener that posts a ClickDanmakuEevent on the default EventBus. Every
     * other type gets a smaller green item without a ring, whose text is built from spans when a
     * span source exists.
     */
    private DanmakuItem buildDanmaku(DanmakuEntity entity) {
        final DanmakuItem danmaku = new DanmakuItem();
        danmaku.setType(1);
        danmaku.setDuration(50);
        danmaku.cornerRadius = DanmakuUtils.dp(context, 30);
        if (entity.getType() == 1) {
            danmaku.rightPadding = danmaku.leftPadding = DanmakuUtils.dp(context, 30);
            entity.parse();
            String text = entity.getText();
            danmaku.textSize = DanmakuUtils.sp(context, 18);
            danmaku.textColor = ContextCompat.getColor(context, R.color.white);
            danmaku.borderWidth = DanmakuUtils.dp(context, 5);
            danmaku.text = text;
            danmaku.shadowColor = entity.getShadowColor();
            danmaku.shadowRadius = entity.getShadowRadius();
            danmaku.avatarUrl = entity.getAvatarUrl();
            danmaku.userId = entity.getUserId();
            danmaku.userName = entity.getUserName();
            danmaku.vip = entity.isVip();
            //设置背景图片
            ImageLoader2.loadImage(context, entity.getImageUrl(), new SampleProgressObserver<Drawable>() {
                @Override
                public void onNext(Drawable drawable) {
                    // The image loads asynchronously, so this may run after the item was returned
                    // and added to a view; until then the item has no background.
                    danmaku.background = drawable;
                }
            });

            danmaku.imageSize = DanmakuUtils.dp(context, 60);
            danmaku.ringRadius = DanmakuUtils.dp(context, 23);
            danmaku.ringPadding = DanmakuUtils.dp(context, 20);
            danmaku.maxWidth = DanmakuUtils.dp(context, 40);
            danmaku.setRingEnabled(true);
            danmaku.setClickListener((entity1 -> EventBus.getDefault().post(new ClickDanmakuEevent(entity1))));
        } else {
            danmaku.textSize = DanmakuUtils.sp(context, 14);
            danmaku.textColor = ContextCompat.getColor(context, R.color.textcolor_green);
            danmaku.borderWidth = DanmakuUtils.dp(context, 5);
            if (entity.getSpanSource() != null) {
                // Span text is built at 18sp even though textSize for this style is 14sp.
                danmaku.text = SpanBuilder.build(context, entity.getSpanSource(), DanmakuUtils.sp(context, 18), false);
            } else {
                String text = entity.getText();
                danmaku.text = text;
            }
            danmaku.background = ContextCompat.getDrawable(context, R.drawable.profile_btn_green);
            danmaku.imageSize = DanmakuUtils.dp(context, 15);
            danmaku.ringRadius = DanmakuUtils.dp(context, 3);
            danmaku.ringPadding = DanmakuUtils.dp(context, 3);
            danmaku.maxWidth = DanmakuUtils.dp(context, 15);
            danmaku.setRingEnabled(false);
        }

        return danmaku;
    }


    /***********************************************         弹幕         ***********************************************/

    public void registerView(IDanmakuView view) {
        // The view is cleared before it is registered; a null view is still added as an empty
        // reference, which showDanmaku treats as missing.
        if (view != null) {
            view.clear();
        }
        if (viewRefs != null) {
            viewRefs.add(new WeakReference<>(view));
        }
    }

    /**
     * 弹出弹幕
     *
     * @param danmakuPlay     为true时交给第一个弹幕视图,否则交给第二个
     */
    public void showDanmaku(DanmakuEntity entity, boolean danmakuPlay) {
        // Needs at least one registered view, or two when danmakuPlay is false, because index 0 is
        // always read and index 1 on the false branch. A collected or null view makes the call
        // return without showing anything, after the item has already been built.
        if (viewRefs != null) {
            WeakReference<IDanmakuView> danmakuManager = viewRefs.get(0);
            if (!danmakuPlay) {
                danmakuManager = viewRefs.get(1);
            }
            DanmakuItem danmakuItem = buildDanmaku(entity);
            if (danmakuManager == null || danmakuItem == null || danmakuManager.get() == null) {
                return;
            }
            danmakuManager.get().add(danmakuItem);

        }

    }

    /**
     * 适用于需要将resource转为bitmap的情况
     */
    public Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable yields its own bitmap rather than a copy, a NinePatchDrawable is drawn
        // onto a new bitmap of its intrinsic size, and any other drawable or null gives null.
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Opaque drawables use RGB_565 at 2 bytes per pixel instead of ARGB_8888 at 4, so a
            // 100 by 40 patch takes 8000 bytes rather than 16000.
            Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Releases each view that is still reachable, then nulls the list and context, so later
     * registerView and showDanmaku calls fall through their null checks.
     */
    public void release() {
        if (viewRefs != null) {
            for (WeakReference<IDanmakuView> ref : viewRefs) {
                if (ref != null) {
                    IDanmakuView manager = ref.get();
                    if (manager != null) {
                        manager.release();
                    }
                }
            }
            viewRefs.clear();
            viewRefs = null;
        }
        context = null;
    }




}
