/*
 * Drives a swipe-to-reveal effect on the rows of a RecyclerView by listening to raw touch events
 * on the list itself. On ACTION_DOWN it hit-tests the row under the finger and copies that row's
 * RevealViewHolder parts (front, background, left and right reveal views) into shared fields. Move
 * events that pass canStartSwipe shift the front view, and on release handleRelease either slides
 * the front out to the left, snaps it back, or reports a held tap. Calls to revealLeftAt or
 * revealRightAt made during a gesture are queued and replayed when an animation ends or the
 * gesture ends. Rows with a running animation are kept in excludedViews so they cannot be grabbed
 * mid-animation.
 */
package app.swipe.reveal;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.ui.recycler.adapter.BaseViewHolder;

import com.ixneren.reader.R;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * touch event handling to animate swipe reveal effect
 */
public class SwipeRevealController {

    /**
     * A row needs at least this many children, the front plus one reveal view, before child-index
     * fallbacks are used for missing reveal tags.
     */
    public final static int MIN_REVEAL_CHILDREN = 2;
    /**
     * Duration of the snap-back animation in animateFrontToStart.
     */
    public static final int SNAP_DURATION_MS = 200;
    /**
     * Duration of both slide-out animations, to the left in swipeFrontToStart and to the right in
     * swipeFrontToEnd.
     */
    public static final int SLIDE_DURATION_MS = 300;
    /**
     * Sentinel for activePointerId when no finger is being tracked; set on up, on cancel and after
     * an exception.
     */
    public static final int NO_POINTER = -1;
    /**
     * Pixels the front view trails the finger during a move; subtracted from dx when dragging
     * right and added when dragging left.
     */
    public static final int SWIPE_OFFSET = 50;
    /**
     * A release that moved at most 5 pixels on each axis counts as a click only if the finger was
     * held longer than this many milliseconds.
     */
    public static final int LONG_PRESS_MS = 500;

    /**
     * The list whose touch listener drives everything; set once in the constructor.
     */
    public RecyclerView recyclerView;

    /**
     * Front view of the row bound by bindHolder; null means the current gesture has no row to
     * move, and handleRelease then returns early.
     */
    public View frontView;
    public View revealBgView;
    public TextView revealLeftText;
    public View revealRightView;

    public VelocityTracker velocityTracker;
    /**
     * Id of the finger whose movement is followed; reassigned to the other finger if the tracked
     * one lifts during a multi-touch gesture.
     */
    public int activePointerId = NO_POINTER;
    public RevealViewHolder currentHolder;

    /**
     * True while a row's front is displaced; cleared by the animation end handlers, which also
     * unfreeze and re-enable the list.
     */
    public boolean isRevealed;
    /**
     * startX and frontWidth are captured from the front view in bindHolder and are the reference
     * points for drag position, release thresholds and animation targets.
     */
    public float startX;
    public float frontWidth;
    /**
     * Front view position computed on the last move; handleRelease compares it with startX plus or
     * minus half the front width.
     */
    public float currentX;

    /**
     * Row views whose front is animating; onTouchDown ignores touches on them. Animation listeners
     * add on start and remove on end or cancel.
     */
    public Set<View> excludedViews = new HashSet<>();
    public RevealCallback callback;

    /**
     * Reveal requests made during a gesture, encoded as position+1 for right and -(position+1) for
     * left, so that position 0 still carries a sign.
     */
    public Queue<Integer> pendingActions = new LinkedList<>();
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    /**
     * downTime stays nonzero from ACTION_DOWN until resetTouchState, which is how revealLeftAt and
     * revealRightAt detect a gesture in progress; upTime minus downTime gives the hold time.
     */
    public long downTime;
    public long upTime;
    public int revealColor;
    public ArgbEvaluator colorEvaluator;
    /**
     * Row view under the finger at ACTION_DOWN; each animation copies it into a final local so a
     * later touch cannot change which view is removed from excludedViews.
     */
    public View touchedView;

    /**
     * Installs the touch listener at once, so the list responds to swipes as soon as this returns.
     */
    public SwipeRevealController(RecyclerView view, RevealCallback callback) {
        this.recyclerView = view;
        this.callback = callback;

        setupTouchListener();
    }


    /**
     * Finds its parts by view tag and falls back to child order. Example with three untagged
     * children: front is child 2, revealLeft child 1, revealRight child 0; with two children
     * revealRight stays null. revealBg has no fallback. The item view must be a ViewGroup or the
     * cast throws.
     */
    public abstract static class RevealViewHolder<T> extends BaseViewHolder<T> implements RevealItem {
        public T data;
        public View front;
        public View revealRight;
        public View revealLeft;
        public View revealBg;

        public RevealViewHolder(View view) {
            super(view);
            ViewGroup container = (ViewGroup) view;
            //initialization and validation
            front = container.findViewWithTag("front");
            revealLeft = container.findViewWithTag("reveal-left");
            revealBg = container.findViewWithTag("reveal-bg");
            revealRight = container.findViewWithTag("reveal-right");

            int childCount = container.getChildCount();

            //front view
            if (front == null) {
                if (childCount < 1) {
                    throw new RuntimeException("You must provide a view with tag='front'");
                }
                // Without a front tag, the last child becomes the front.
                front = container.getChildAt(childCount-1);
            }

            //reveal view
            if (revealLeft == null || revealRight == null) {
                // Reached when either reveal tag is missing, so even a tagged revealLeft with an
                // untagged revealRight needs two children.
                if (childCount < MIN_REVEAL_CHILDREN) {
                    throw new RuntimeException("You must provide at least one reveal view.");
                }

                if (revealLeft == null && revealRight == null) {
                    // Only when both are untagged does the second-to-last child become revealLeft;
                    // a tagged revealRight alone leaves revealLeft null.
                    revealLeft =  container.getChildAt(childCount-2);
                }

                // The third-to-last child is taken only if it exists, so a two-child row keeps
                // revealRight null.
                if (revealRight == null && childCount-3 > -1) {
                    revealRight = container.getChildAt(childCount-3);
                }
            }
        }

        @Override
        public View getFront() {
            return front;
        }

        @Override
        public T getItemData() {
            return data;
        }

        @Override
        public View getRevealLeft() {
            return revealLeft;
        }

        @Override
        public View getRevealRight() {
            return revealRight;
        }

        @Override
        public View getRevealBg() {
            return revealBg;
        }
    }

    /**
     * Replays one queued request. Example: -1 decodes to revealLeftAt(0) and 4 to
     * revealRightAt(3). If a new gesture has begun, that call queues the request again at the
     * tail.
     */
    private void runNextPendingAction() {
        Integer integer = pendingActions.poll();
        if (integer != null) {
            int pos = Math.abs(integer.intValue()) - 1;
            if (integer.intValue() < 0) {
                revealLeftAt(pos);
            } else {
                revealRightAt(pos);
            }
        }
    }

    /**
     * Clears per-gesture geometry and times; zeroing downTime is what lets reveal requests run
     * instead of being queued again.
     */
    private void resetTouchState() {
        startX = 0f;
        frontWidth = 0f;
        currentX = 0f;
        downX = 0f;
        downY = 0f;
        lastX = 0f;
        lastY = 0f;
        downTime = 0l;
        upTime = 0l;
    }


    private void flashPressedView(final View v, MotionEvent event, int position) {
        RectF rect = new RectF();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        if (rect.contains(event.getRawX(), event.getRawY())){
            v.setPressed(true);
            setPressedBackground(v, true);
            callback.onItemPressed(currentHolder, position);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setPressed(false);
                    setPressedBackground(v, false);
                }
            },100);
        }
    }

    private void setupTouchListener() {

        //preparation, everything is based on the view with "front" tag
        revealColor = recyclerView.getContext().getResources().getColor(R.color.main);
        colorEvaluator = new ArgbEvaluator();

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // The masked action drops the pointer index, so secondary-finger ups match
                    // ACTION_POINTER_UP.
                    final int action = MotionEventCompat.getActionMasked(event);
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Remember where we started
                            // Save the ID of this pointer (for dragging)
                            activePointerId = event.getPointerId(0);
                            downX = event.getX(activePointerId);
                            downY = event.getY(activePointerId);


                            // One tracker is reused within a gesture and recycled on up, cancel or
                            // an exception, so a new one is obtained on the next down.
                            if (velocityTracker == null) {
                                velocityTracker = VelocityTracker.obtain();
                            } else {
                                velocityTracker.clear();
                            }

                            velocityTracker.addMovement(event);
                            // Start time for the hold check in handleRelease and the marker that a
                            // gesture is in progress.
                            downTime = new Date().getTime();

                            // After this, frontView is null if there is nothing to swipe.
                            onTouchDown(downX, downY);
                            break;

                        case MotionEvent.ACTION_POINTER_UP: {
                            final int pointerIndex1 = MotionEventCompat.getActionIndex(event);
                            final int pointerId = event.getPointerId(pointerIndex1);
                            if (pointerId == activePointerId) {
                                // This was our active pointer going up. Choose a new
                                // active pointer and adjust accordingly.
                                final int newPointerIndex = pointerIndex1 == 0 ? 1 : 0;
                                activePointerId = event.getPointerId(newPointerIndex);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            lastX = event.getX();
                            lastY = event.getY();
                            upTime = new Date().getTime();

                            activePointerId = NO_POINTER;

                            // A front left away from x 0 when the finger lifts counts as revealed,
                            // and the list stays disabled until an animation end handler
                            // re-enables it.
                            if (frontView != null) {
                                if (frontView.getX() == 0f) {
                                    //still be in stasis (didn't get a chance to reveal)
                                    isRevealed = false;
                                } else {
                                    isRevealed = true;
                                    recyclerView.setEnabled(false);
                                }

                            }

                            // handleRelease runs before the tracker is recycled because it reads
                            // the X velocity.
                            handleRelease(event);

                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }
                            break;
                        }
                        // Cancel goes straight to handleRelease without updating lastX, lastY,
                        // upTime or isRevealed.
                        case MotionEvent.ACTION_CANCEL:

                            activePointerId = NO_POINTER;
                            handleRelease(event);

                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Find the index of the active pointer and fetch its position
                            final int pointerIndex2 = MotionEventCompat.findPointerIndex(event, activePointerId);
                            // An index of -1 means the tracked finger is not in this event, so the
                            // move is ignored.
                            if (pointerIndex2 != -1) {

                                float x1 = MotionEventCompat.getX(event, pointerIndex2);
                                float y1 = MotionEventCompat.getY(event, pointerIndex2);

                                // Calculate the distance moved
                                final float dx = x1 - downX;
                                final float dy = y1 - downY;

                                velocityTracker.addMovement(event);
                                // Units of 1000 give pixels per second, the scale of the -6000
                                // flick threshold in handleRelease.
                                velocityTracker.computeCurrentVelocity(1000);

                                if (!canStartSwipe(dx, dy)) {
                                    isRevealed = false;
                                    break;
                                }

                                // Freezing the layout stops the list from scrolling or laying out
                                // rows again while a front is dragged.
                                if (!recyclerView.isLayoutFrozen()) {
                                    recyclerView.setLayoutFrozen(true);
                                }

                                if(revealBgView.getBackground() == null){
                                    revealBgView.setBackgroundResource(R.color.main);
                                }

                                if (revealLeftText.getVisibility() == View.INVISIBLE){
                                    revealLeftText.setVisibility(View.VISIBLE);
                                    revealLeftText.setBackgroundColor(Color.TRANSPARENT);
                                }

                                if (!isRevealed) {
                                    isRevealed = true;
                                }

                                //the front view lags behind the finger by a fixed offset
                                currentX = startX + dx + (dx > 0 ? -SWIPE_OFFSET : SWIPE_OFFSET);
                                // frac is the share of half the width moved left: startX 0, width
                                // 1000 and currentX -150 give 0.3 and a text size of 13.2 sp;
                                // rightward drags give a negative frac and smaller text.
                                float frac = currentX / (startX - frontWidth / 2f);
                                if (frac <=1) {
                                    float size = 12 + 4*frac;
                                    revealLeftText.setTextSize(size);
                                }


                                // Only leftward drags move the front; a rightward drag only swaps
                                // in the right reveal view.
                                if (dx < 0) {
                                    frontView.setX(currentX);
                                }
                                if (currentX > 0) {
                                    showRightReveal();
                                }
                            }
                    }
                } catch (Exception ex) {
                    // The reset mirrors the end of a gesture: no bound row, list unfrozen and
                    // enabled, times cleared so queued reveals can run again.
                    Log.w("SwipeRevealController", "touch handling failed", ex);
                    activePointerId = NO_POINTER;
                    frontView = null;
                    isRevealed = false;
                    recyclerView.setLayoutFrozen(false);
                    recyclerView.setEnabled(true);
                    resetTouchState();
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                // Returning false lets the RecyclerView still handle the event itself, so normal
                // scrolling keeps working. Any exception thrown while handling an event is
                // logged and the rest of that gesture is abandoned.
                return false;
            }

        });
    }




    /**
     * Copies the holder's parts into the shared fields used by every later step of the gesture or
     * reveal. The left reveal must be a TextView because of the cast, and startX and frontWidth
     * are read now so later animations use this row's geometry.
     */
    private void bindHolder(RevealViewHolder holder) {
        currentHolder = holder;
        frontView = holder.getFront();
        revealBgView = holder.getRevealBg();
        revealLeftText = (TextView) holder.getRevealLeft();
        revealRightView = holder.getRevealRight();

        startX = frontView.getX();
        frontWidth = frontView.getWidth();
    }

    /**
     * Animates the front back to startX and, on end, clears the revealed state and runs the next
     * queued request. A front already at x 0 starts nothing, so nothing is replayed from here.
     */
    private void animateFrontToStart() {
        if (frontView == null || frontView.getX() == 0) {
            return; //current frame is already in stasis (start)
        }

        final View touched = touchedView;

        // x(startX) reads startX now, so a resetTouchState that follows in handleRelease does not
        // change the target.
        frontView.animate().setDuration(SNAP_DURATION_MS).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                excludedViews.add(touched);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                excludedViews.remove(touched);

                if (isRevealed) {
                    isRevealed = false;
                    recyclerView.setLayoutFrozen(false);
                    recyclerView.setEnabled(true);
                }

                //continue any pending actions in the waiting queue
                runNextPendingAction();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                excludedViews.remove(touched);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                excludedViews.add(touched);

            }
        }).x(startX);
    }


    /**
     * Leaves frontView null when the touch misses every row or hits a row still animating, which
     * makes handleRelease do nothing for this gesture.
     */
    private void onTouchDown(float xx, float yy) {
        // Find the child view that was touched (perform a hit test)
        touchedView = recyclerView.findChildViewUnder(xx, yy);
        if (touchedView == null) {
            frontView = null;
            return;
        }

        // don't swipe an item that is still animating
        if (excludedViews.contains(touchedView)) {
            frontView = null;
            return;
        }

        // Every row in the list must use a RevealViewHolder, or this cast throws and the
        // listener's catch abandons the gesture.
        RevealViewHolder holder = (RevealViewHolder) recyclerView.getChildViewHolder(touchedView);
        bindHolder(holder);
    }

    private void bindHolderAt(int i) {
        // findViewHolderForAdapterPosition only finds rows currently laid out, so the position
        // must be on screen.
        RevealViewHolder holder = (RevealViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
        bindHolder(holder);
    }


    /**
     * Example with startX 0 and width 1000: currentX above 500 leaves the front in place; below
     * -500, or a leftward flick faster than 6000 px/s, slides it out to -1000 if revealed;
     * anything else snaps back, and a release that moved at most 5 px each way and was held over
     * LONG_PRESS_MS also reports onItemClick.
     */
    private void handleRelease(MotionEvent event) {
        if (frontView == null) {
            //there is no valid front view to move
            return;
        }

        // getXVelocity returns the value from the last computeCurrentVelocity call, which is made
        // in the move branch.
        float velX = velocityTracker.getXVelocity();

        //After ACTION_UP, we need to decide whether to slide the front view out or to go back to "stasis"

        //swiped past half a width to the right: the front view is left where it is
        if (!(currentX > startX + frontWidth / 2f)) {
            //check if user flicked left beyond a certain speed or swiped front view beyond half its width
            if (velX < -6000f || currentX < startX - frontWidth / 2f) {
                if (isRevealed) {
                    swipeFrontToStart();
                }
            } else {
                //user swiped front view part way left or right, snap back to stasis
                float dx = Math.abs(downX - lastX);
                float dy = Math.abs(downY - lastY);
                if (dx <= 5f && dy <= 5f){

                    int ms = (int) (upTime - downTime);
                    if (ms > LONG_PRESS_MS) {
                       callback.onItemClick(currentHolder.getItemData());
                    }
                }

                animateFrontToStart();
            }
        }

        // Runs after the animation calls have already taken startX and frontWidth as targets;
        // clearing downTime also lets revealLeftAt and revealRightAt run directly again.
        resetTouchState();

        // A front still at x 0 started no animation, so no end handler will replay the queue.
        if (frontView.getX() == 0f) {
            runNextPendingAction();
        }
    }

    /**
     * Shows only the left reveal view; both are null-checked because a row may have just one.
     */
    private void showLeftReveal() {
        if (revealRightView != null) {
            revealRightView.setVisibility(View.GONE);

        }
        if (revealLeftText!=null) {
            revealLeftText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Mirror of showLeftReveal for the right side.
     */
    private void showRightReveal() {
        if(revealLeftText!=null) {
            revealLeftText.setVisibility(View.GONE);
        }

        if( revealRightView != null){
            revealRightView.setVisibility(View.VISIBLE);
        }

    }


    private void setPressedBackground(View view, boolean pressed) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.ll_book_1:
                case R.id.ll_book_2:
                case R.id.ll_book_3:
                case R.id.tv_more_rank:
                    if (pressed) {
                        view.setBackgroundResource(R.color.concept_card_bg_pressed);
                    } else {
                        view.setBackgroundDrawable(null);
                    }
                    break;
                case R.id.left_layout:
                case R.id.right_top_layout:
                case R.id.right_bottom_layout:
                    if (pressed) {
                        view.setBackgroundResource(R.color.concept_card_bg_pressed);
                    } else {
                        view.setBackgroundDrawable(null);
                    }
                    break;
            }
        }
    }

    private boolean canStartSwipe(float dx, float dy) {
        if (frontView == null) {
            return false;
        }
        return false;
    }

    /**
     * Slides the front out to startX - frontWidth, past the left edge, then reports onItemSwiped
     * with the row's data, restores the list if it was revealed and replays the queue.
     */
    private void swipeFrontToStart() {
        if (frontView == null) {
            return;
        }

        final View touched = touchedView;
        //slide the front view fully out to the left
        frontView.animate().setDuration(SLIDE_DURATION_MS).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                excludedViews.add(touched);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                excludedViews.remove(touched);
                callback.onItemSwiped(currentHolder.getItemData());

                if (isRevealed) {
                    isRevealed = false;
                    recyclerView.setLayoutFrozen(false);
                    recyclerView.setEnabled(true);
                }
                //continue any pending actions in the waiting queue
                runNextPendingAction();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                excludedViews.remove(touched);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                excludedViews.add(touched);
            }
        }).x(startX - frontWidth);
    }


    /**
     * Slides the front right by its width, then asks shouldRemoveItem. True brings it back with
     * animateFrontToStart, whose end handler replays the queue; false replays the queue directly.
     */
    private void swipeFrontToEnd() {
        if (frontView == null) {
            return;
        }

        final View touched = touchedView;
        //slide the front view fully out to the right
        frontView.animate().setDuration(SLIDE_DURATION_MS).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                excludedViews.add(touched);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (SwipeRevealController.class) {
                    excludedViews.remove(touched);
                    boolean remove = callback.shouldRemoveItem(currentHolder.getItemData());
                    if (remove) {
                        animateFrontToStart(); //return the front view back in place
                    }else{
                        runNextPendingAction();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                excludedViews.remove(touched);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                excludedViews.add(touched);
            }
        }).x(startX + frontWidth);
    }



    public void revealRightAt(int position) {

        // downTime is nonzero only between ACTION_DOWN and resetTouchState, so a request made
        // during a gesture is queued. runNextPendingAction replays it when a snap or slide
        // animation ends, or when the gesture is released with the front still in place.
        if (downTime != 0l) {
            // Stored as position+1, so position 0 stays positive.
            pendingActions.add(position+1);
            return;
        }

        bindHolderAt(position);
        showRightReveal();
        swipeFrontToEnd();
    }

    public void revealLeftAt(int position) {

        if (downTime != 0l) {
            // The negative sign marks a left reveal; position 2 is stored as -3.
            pendingActions.add((position + 1)*-1);
            return;
        }
        bindHolderAt(position);
        showLeftReveal();
        swipeFrontToStart();

    }

    /**
     * Inner class, so it needs a controller instance; its hit tests use the controller's list, not
     * its own recyclerView field.
     */
    public abstract class ItemGestureListener implements RecyclerView.OnItemTouchListener {

        public GestureDetectorCompat gestureDetector;
        public RecyclerView recyclerView;


        public ItemGestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new TapGestureListener());
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Feeds every event to the detector and returns false, so it never takes events away
            // from the list or its children.
            gestureDetector.onTouchEvent(e);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            gestureDetector.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }


        /**
         * Called with the holder under a single tap or a long press, the same way for both.
         */
        public abstract void onItemActivated(RecyclerView.ViewHolder viewHolder);


        public class TapGestureListener extends GestureDetector.SimpleOnGestureListener{

            @Override
            public void onLongPress(MotionEvent e){
                View view = SwipeRevealController.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(view != null){
                    RecyclerView.ViewHolder v = SwipeRevealController.this.recyclerView.getChildViewHolder(view);
                    onItemActivated(v);
                }

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View view = SwipeRevealController.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(view != null){
                    RecyclerView.ViewHolder v = SwipeRevealController.this.recyclerView.getChildViewHolder(view);
                    onItemActivated(v);
                }

                // Returning true marks the tap as handled by the detector.
                return true;
            }

        }

    }
    /**
     * getItemData declares its own type parameter T, separate from the interface's.
     */
    public interface RevealItem<T> {
        <T> T getItemData();
        View getFront();
        View getRevealLeft();
        View getRevealRight();
        View getRevealBg();
    }

    /**
     * Receives swipe and click results from the controller, which is created with it.
     */
    public interface RevealCallback<T> {

        int onItemSwiped(T data);
        /**
         * Asked after a right slide ends; true sends the front back to its start.
         */
        boolean shouldRemoveItem(T data);
        void onItemClick(T data);
        void onItemPressed(Object holder, int position);
    }


}
