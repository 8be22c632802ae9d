/*
 * Shows toasts by adding a view straight to the WindowManager, one after another, through a static
 * queue driven by a Handler. show() enqueues a toast and starts a chain when pendingCount moves
 * from 0 to 1. showNext peeks at the head and posts its showTask; after the toast's duration it
 * posts hideTask, which removes the view and polls the head off the queue, and then showNext
 * again. Queue, handler and counter are static, so all instances share one sequence, and the head
 * stays queued while it is on screen.
 */
package c.g.b.D.toast;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomToast implements Toaster {
    /**
     * Built with the no-arg constructor, so it binds to the looper of the thread that initializes
     * this class, and every show and hide step runs there.
     */
    public static Handler handler = new Handler();
    public static BlockingQueue<CustomToast> queue = new LinkedBlockingDeque<>();
    /**
     * Holds 1 while a show chain is running and drops back when showNext finds the queue empty.
     * Both start points use compareAndSet(0, 1).
     */
    public static AtomicInteger pendingCount = new AtomicInteger(0);
    public static final Runnable showNextTask = () -> {
        showNext();
    };

    public static void showNext() {
        //真正当前等待显示的Toast
        CustomToast customToast = queue.peek();
        // An empty queue ends the chain and the counter drops. If a toast was queued in between
        // and no other caller has claimed the counter, a new chain is posted.
        if (customToast == null) {
            //如果当前队列中没有数据
            pendingCount.decrementAndGet();
            if (!queue.isEmpty() && pendingCount.compareAndSet(0, 1)) {
                handler.post(showNextTask);
            }
            return;
        }
        //当前显示的Toast
        handler.post(customToast.showTask);
        //等待当前显示的Toast消失
        handler.postDelayed(customToast.hideTask, customToast.duration);
        //再显示下一个Toast
        handler.postDelayed(showNextTask, customToast.duration);
    }

    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public View view;
    /**
     * Time in milliseconds that the toast stays up. showNext uses it as the delay for both
     * hideTask and the next showNext.
     */
    public long duration;
    public final Runnable showTask = () -> {
        showView();
    };
    public final Runnable hideTask = () -> {
        hide();
    };

    /**
     * Polls the queue head rather than this toast, so it expects this toast to be the head when it
     * runs. Clearing view matters because cancel can post hideTask while the delayed one is still
     * pending: the later run then skips the poll and leaves the next toast queued.
     */
    private void hide() {
        if (view != null) {
            //当前在屏幕中显示
            if (view.getParent() != null) {
                //移除当前的Toast
                windowManager.removeView(view);
            }
            //从队列中移除
            queue.poll();
            view = null;
        }
    }

    /**
     * An already attached view is removed first so that it is never added twice.
     */
    private void showView() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            windowManager.addView(view, params);
        }
    }

    /**
     * Sets up window params for a centered, wrap-content overlay of type TYPE_TOAST with the toast
     * animation, which takes neither focus nor touches. No view exists until setText2 or setView
     * is called.
     */
    public CustomToast(Context context) {
        this.context = context;
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;

        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        params.gravity = Gravity.CENTER;

        this.params = params;
    }


    /**
     * The text is set first, then the duration and the gravity.
     */
    public static Toaster makeText(Context context, String text, long duration) {
        return new CustomToast(context).setText2(text).setDuration(duration).setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public Toaster setMargin(float horizontalMargin, float verticalMargin) {
        params.horizontalMargin = horizontalMargin;
        params.verticalMargin = verticalMargin;
        return this;
    }

    @TargetApi(17)
    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        // Relative gravity such as START is resolved to LEFT or RIGHT from the context's layout
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            gravity = Gravity.getAbsoluteGravity(gravity,
                    context.getResources().getConfiguration().getLayoutDirection()
            );
        }
        this.params.gravity = gravity;
        // Fill gravity on an axis also sets that axis weight to 1 so the window stretches along
        // it.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                == Gravity.FILL_HORIZONTAL) {
            this.params.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK)
                == Gravity.FILL_VERTICAL) {
            this.params.verticalWeight = 1.0f;
        }
        this.params.y = yOffset;
        this.params.x = xOffset;
        return this;
    }

    /**
     * @param duration Toast.LENGTH_SHORT 对应 2000 毫秒，Toast.LENGTH_LONG 对应 3500 毫秒，其他值按毫秒处理
     */
    @Override
    public Toaster setDuration(long duration) {
        if (duration < Toast.LENGTH_SHORT) {
            this.duration = Toast.LENGTH_SHORT;
        }
        if (duration == Toast.LENGTH_SHORT) {
            this.duration = 2000;
        } else if (duration == Toast.LENGTH_LONG) {
            this.duration = 3500;
        } else {
            this.duration = duration;
        }
        return this;
    }

    /**
     * 取消toast
     */
    @Override
    public void cancel() {
        // Acts only when this toast is at the queue head. It removes the pending showNext and
        // posts hide followed by a fresh showNext, so the next queued toast appears at once. A
        // toast that is queued but not yet at the head is left in the queue.
        if (pendingCount.get() == 0 && queue.isEmpty()) return;
        if (this.equals(queue.peek())) {
            handler.removeCallbacks(showNextTask);
            handler.post(hideTask);
            handler.post(showNextTask);
        }
    }

    @Override
    public Toaster setText2(String text) {
        // Borrows the platform toast's default view and writes the text into its
        // android.R.id.message TextView. If the platform returns no view, none is set and show()
        // drops this toast.
        View view = Toast.makeText(context, text, Toast.LENGTH_SHORT).getView();
        if (view != null) {
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            setView(view);
        }
        return this;
    }

    @Override
    public Toaster setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public void show() {
        // Queued first. A chain is started only when none is running; otherwise the running chain
        // reaches this toast in turn. A toast without a view is dropped, as no hide would poll it.
        if (view == null) return;
        queue.offer(this);
        if (pendingCount.compareAndSet(0, 1)) {
            handler.post(showNextTask);
        }
    }

}
