// Stand-in for the SwipeLayout of rambler's swipe-layout library (ru.rambler.libs.swipe_layout), which no
// registry here serves: only the members that the app calls, written from its callers. A row whose content slides
// sideways over the panels behind it: a child with layout_gravity left (start) is the left panel, one with right
// (end) the right panel, and the other child is the content. A horizontal drag moves the content at most a
// panel's width; let go, it settles open on the panel when it was dragged past half the panel, else closed.
package ru.rambler.libs.swipe_layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    /** Told of a drag's start, of a drag reaching a panel's full width, and of the content settling open. */
    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        /** The content settled open after moving left, on the right panel. */
        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        /** The content settled open after moving right, on the left panel. */
        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private final int touchSlop;
    private OnSwipeListener listener;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private boolean clampReached;
    private float downX;
    private float downY;
    private float startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Closes at once. */
    public void reset() {
        View content = content();
        if (content != null) {
            content.animate().cancel();
            content.setTranslationX(0f);
        }
    }

    public void animateReset() {
        settle(0f);
    }

    /** Opens on the left panel. */
    public void animateSwipeRight() {
        settle(panelWidth(Gravity.LEFT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content != null) {
            content.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return track(event);
    }

    private boolean track(MotionEvent event) {
        View content = content();
        if (!swipeEnabled || content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = content.getTranslationX();
                dragging = false;
                clampReached = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    content.animate().cancel();
                    if (listener != null) {
                        listener.onBeginSwipe(this, dx > 0);
                    }
                }
                if (dragging) {
                    float left = panelWidth(Gravity.LEFT);
                    float right = panelWidth(Gravity.RIGHT);
                    float offset = Math.max(-right, Math.min(left, startOffset + dx));
                    content.setTranslationX(offset);
                    boolean atClamp = offset != 0f && (offset == left || offset == -right);
                    if (atClamp && !clampReached && listener != null) {
                        listener.onSwipeClampReached(this, offset > 0);
                    }
                    clampReached = atClamp;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float offset = content.getTranslationX();
                    float left = panelWidth(Gravity.LEFT);
                    float right = panelWidth(Gravity.RIGHT);
                    if (left > 0 && offset > left / 2) {
                        settle(left);
                    } else if (right > 0 && -offset > right / 2) {
                        settle(-right);
                    } else {
                        settle(0f);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(final float target) {
        View content = content();
        if (content == null) {
            return;
        }
        content.animate().cancel();
        content.animate().translationX(target).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                content.animate().setListener(null);
                if (cancelled || listener == null) {
                    return;
                }
                if (target > 0) {
                    listener.onRightStickyEdge(SwipeLayout.this, true);
                } else if (target < 0) {
                    listener.onLeftStickyEdge(SwipeLayout.this, false);
                }
            }
        });
    }

    /** The width of the panel on the given side (Gravity.LEFT or RIGHT), 0 without one. */
    private float panelWidth(int side) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) == side) {
                return child.getWidth();
            }
        }
        return 0f;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) != Gravity.LEFT && side(child) != Gravity.RIGHT) {
                return child;
            }
        }
        return null;
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
