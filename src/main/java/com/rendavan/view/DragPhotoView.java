/*
 * Adds a drag-down-to-dismiss gesture to PhotoView, all in onTouchEvent. On down it records the
 * raw start point and clears mDragging and mMoved. On move it decides, once per gesture, whether
 * this is a mostly downward drag, which then moves and shrinks the view with the finger, or some
 * other movement past the touch slop. On up it either reports the exit with the current offset and
 * shrunken size, springs back, or takes an unmoved touch as a tap through performClick. Cancel
 * only springs back.
 */
package com.rendavan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Photo that is left by dragging it down. A tap reports onTap. A downward drag moves and shrinks the
 * photo with the finger; releasing it more than 100dp down reports onExit, otherwise it springs back.
 */
public class DragPhotoView extends PhotoView {

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float w, float h);
    }

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    private static final float MIN_SCALE = 0.5f;
    private static final long SPRING_BACK_MS = 200;

    private final int mTouchSlop;
    /**
     * 100dp in pixels, e.g. 300px at density 3; compared with the vertical drag offset on release.
     */
    private final float mExitDistance;
    private float mDownX;
    private float mDownY;
    private float mTranslateX;
    private float mTranslateY;
    /**
     * Last applied scale, passed on with the exit so the listener gets the size the photo shows on
     * screen.
     */
    private float mScale = 1f;
    private boolean mDragging;
    private boolean mMoved;
    private OnExitListener mExitListener;
    private OnTapListener mTapListener;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mExitDistance = 100 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    public void setOnTapListener(OnTapListener listener) {
        mTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, since the view itself moves while dragged.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mDragging) {
                    // Only a movement past the slop that is more downward than sideways starts a
                    // drag: with slop 16, dx = 5, dy = 30 starts one, while dx = 40, dy = 30 does
                    // not.
                    if (dy > mTouchSlop && dy > Math.abs(dx)) {
                        mDragging = true;
                        // Keeps a pager from taking the gesture over.
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else if (Math.hypot(dx, dy) > mTouchSlop) {
                        // Other movement past the slop only marks the gesture as moved, which
                        // rules out a tap on release; mDragging stays false, so a later downward
                        // movement in the same gesture can still start the drag.
                        mMoved = true;
                    }
                }
                if (mDragging) {
                    mTranslateX = dx;
                    // Upward movement is clamped to 0 so the photo never rises above its place,
                    // while sideways movement follows the finger freely.
                    mTranslateY = Math.max(0, dy);
                    int height = getHeight() > 0 ? getHeight() : 1;
                    // Shrinks linearly with the drag, with half size as the floor: on a
                    // 1000px-tall view, 300px down gives 0.7, and 600px or more gives 0.5. The
                    // height falls back to 1 before layout, so the division never divides by zero.
                    mScale = Math.max(MIN_SCALE, 1f - mTranslateY / height);
                    setTranslationX(mTranslateX);
                    setTranslationY(mTranslateY);
                    setScaleX(mScale);
                    setScaleY(mScale);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    // Without an exit listener, even a long drag springs back.
                    if (mTranslateY > mExitDistance && mExitListener != null) {
                        mExitListener.onExit(this, mTranslateX, mTranslateY, getWidth() * mScale, getHeight() * mScale);
                    } else {
                        springBack();
                    }
                } else if (!mMoved) {
                    // A release with no movement past the slop counts as a tap.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    springBack();
                }
                return true;
            default:
                // Other actions, such as a second pointer going down, are left to PhotoView.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // The tap listener runs after the normal click handling, and the click is always reported
        // as handled.
        super.performClick();
        if (mTapListener != null) {
            mTapListener.onTap(this);
        }
        return true;
    }

    private void springBack() {
        mTranslateX = 0;
        mTranslateY = 0;
        mScale = 1f;
        // The fields reset at once, while the view animates back to its place and full size over
        // 200ms.
        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(SPRING_BACK_MS).start();
    }
}
