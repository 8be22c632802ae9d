// Replacement for com.lzf.easyfloat.EasyFloat (EasyFloat library, not served): a draggable view floating over the app's screens. It is laid into the content frame of the activity in front (with FOREGROUND, of each activity that comes to the front, but for the filtered ones), at the given gravity and offset, and snaps to its side when dropped.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each float in one static map keyed by tag, so showing a second float with a tag already in
 * use is refused, with createdResult(false, ...), until dismiss removes the first. show, hide and
 * dismiss with an unknown tag do nothing, and getFloatView gives null for it. With FOREGROUND,
 * each resumed activity takes the same view from the previous one.
 */
public class EasyFloat {
    private static final Map<String, FloatWindow> sFloats = new HashMap<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static View getFloatView(String tag) {
        FloatWindow window = sFloats.get(tag);
        return window == null ? null : window.mView;
    }

    public static void show(String tag) {
        FloatWindow window = sFloats.get(tag);
        if (window != null) {
            window.setVisible(true);
        }
    }

    public static void hide(String tag) {
        FloatWindow window = sFloats.get(tag);
        if (window != null) {
            window.setVisible(false);
        }
    }

    public static void dismiss(String tag) {
        FloatWindow window = sFloats.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static final class Builder {
        private final Activity mActivity;
        private String mTag = "default";
        private ShowPattern mShowPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern mSidePattern = SidePattern.DEFAULT;
        private boolean mDragEnable = true;
        private int mGravity = android.view.Gravity.TOP | android.view.Gravity.START;
        private int mOffsetX;
        private int mOffsetY;
        private final Set<String> mFilter = new HashSet<>();
        private int mLayoutId;
        private OnInvokeView mInvokeView;
        private OnFloatCallbacks mCallbacks;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            mShowPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            mSidePattern = sidePattern;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            mDragEnable = dragEnable;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            mGravity = gravity;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            return this;
        }

        /**
         * The animator is ignored in this stub, so the float appears, hides and goes without
         * animation, unlike the EasyFloat library, which plays the float's show and hide
         * animations through it.
         */
        public Builder setAnimator(OnFloatAnimator animator) {
            return this;
        }

        public Builder setFilter(Class<?>... activities) {
            for (Class<?> c : activities) {
                mFilter.add(c.getName());
            }
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            mCallbacks = callbacks;
            return this;
        }

        public void show() {
            if (sFloats.containsKey(mTag)) {
                if (mCallbacks != null) {
                    mCallbacks.createdResult(false, "a float with tag " + mTag + " already exists", null);
                }
                return;
            }
            FloatWindow window = new FloatWindow(this);
            sFloats.put(mTag, window);
            window.attach(mActivity);
            if (mCallbacks != null) {
                mCallbacks.createdResult(true, null, window.mView);
                mCallbacks.show(window.mView);
            }
        }
    }

    private static final class FloatWindow implements Application.ActivityLifecycleCallbacks {
        private final Builder mConfig;
        private final View mView;
        private final Application mApplication;
        private boolean mVisible = true;
        private float mDownRawX, mDownRawY, mDownTx, mDownTy;
        private boolean mDragging;

        FloatWindow(Builder config) {
            mConfig = config;
            mApplication = config.mActivity.getApplication();
            mView = LayoutInflater.from(config.mActivity).inflate(config.mLayoutId, null, false);
            if (config.mInvokeView != null) {
                config.mInvokeView.invoke(mView);
            }
            mView.setOnTouchListener(this::onTouch);
            if (config.mShowPattern == ShowPattern.FOREGROUND && mApplication != null) {
                mApplication.registerActivityLifecycleCallbacks(this);
            }
        }

        void attach(Activity activity) {
            detach();
            if (mConfig.mFilter.contains(activity.getClass().getName())) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, mConfig.mGravity);
            mView.setTranslationX(mConfig.mOffsetX);
            mView.setTranslationY(mConfig.mOffsetY);
            mView.setVisibility(mVisible ? View.VISIBLE : View.GONE);
            content.addView(mView, lp);
        }

        void detach() {
            if (mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
        }

        void setVisible(boolean visible) {
            mVisible = visible;
            mView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (mConfig.mCallbacks != null) {
                if (visible) {
                    mConfig.mCallbacks.show(mView);
                } else {
                    mConfig.mCallbacks.hide(mView);
                }
            }
        }

        void dismiss() {
            detach();
            if (mApplication != null) {
                mApplication.unregisterActivityLifecycleCallbacks(this);
            }
            if (mConfig.mCallbacks != null) {
                mConfig.mCallbacks.dismiss();
            }
        }

        private boolean onTouch(View v, MotionEvent event) {
            if (mConfig.mCallbacks != null) {
                mConfig.mCallbacks.touchEvent(v, event);
            }
            if (!mConfig.mDragEnable) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawX = event.getRawX();
                    mDownRawY = event.getRawY();
                    mDownTx = v.getTranslationX();
                    mDownTy = v.getTranslationY();
                    mDragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownRawX;
                    float dy = event.getRawY() - mDownRawY;
                    if (!mDragging && Math.hypot(dx, dy) < 8 * v.getResources().getDisplayMetrics().density) {
                        return false;
                    }
                    mDragging = true;
                    v.setTranslationX(mDownTx + dx);
                    v.setTranslationY(mDownTy + dy);
                    if (mConfig.mCallbacks != null) {
                        mConfig.mCallbacks.drag(v, event);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!mDragging) {
                        return false;
                    }
                    mDragging = false;
                    snapToSide(v);
                    if (mConfig.mCallbacks != null) {
                        mConfig.mCallbacks.dragEnd(v);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void snapToSide(View v) {
            if (mConfig.mSidePattern == SidePattern.DEFAULT || !(v.getParent() instanceof View)) {
                return;
            }
            int parentWidth = ((View) v.getParent()).getWidth();
            float left = v.getLeft() + v.getTranslationX();
            float target = mConfig.mSidePattern == SidePattern.LEFT ? 0 : parentWidth - v.getWidth();
            v.animate().translationX(v.getTranslationX() + target - left).setDuration(200).start();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            attach(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mView.getParent() instanceof View && ((View) mView.getParent()).getContext() == activity) {
                detach();
            }
        }
    }
}
