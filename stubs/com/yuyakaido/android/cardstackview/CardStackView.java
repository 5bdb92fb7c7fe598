// Stand-in for com.yuyakaido.android:card-stack-view (CardStackView), which Maven Central does not serve.
package com.yuyakaido.android.cardstackview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A stack of cards (with a CardStackLayoutManager): drag the top card away to swipe it, or call
 * swipe() and rewind().
 */
public class CardStackView extends RecyclerView {
    private float downX;
    private float downY;
    private boolean animating = false;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private CardStackLayoutManager manager() {
        LayoutManager layoutManager = getLayoutManager();
        return layoutManager instanceof CardStackLayoutManager ? (CardStackLayoutManager) layoutManager : null;
    }

    private int itemCount() {
        Adapter<?> adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Swipes the top card away in the direction of the swipe animation setting. */
    public void swipe() {
        CardStackLayoutManager manager = manager();
        if (manager == null) return;
        SwipeAnimationSetting setting = manager.swipeAnimationSetting;
        swipeTop(manager, setting.direction, setting.duration, setting);
    }

    /** Brings back the card swiped last. */
    public void rewind() {
        CardStackLayoutManager manager = manager();
        if (manager == null || animating || manager.getTopPosition() == 0) return;
        // Rewind jumps the top position back at once and calls onCardRewound straight away, with
        // no animation, whereas the library animates the card back into place.
        manager.setTopPositionInternal(manager.getTopPosition() - 1);
        manager.listener.onCardRewound();
    }

    private void swipeTop(CardStackLayoutManager manager, Direction direction, int duration, SwipeAnimationSetting setting) {
        View top = manager.getTopView();
        int position = manager.getTopPosition();
        if (top == null || animating || position >= itemCount()) return;
        animating = true;
        // Only the top view is moved, by 1.5 times the width or height with a view animation,
        // unlike the library, which swipes by smooth-scrolling its layout manager.
        float dx = direction == Direction.Left ? -getWidth() * 1.5f : direction == Direction.Right ? getWidth() * 1.5f : 0f;
        float dy = direction == Direction.Top ? -getHeight() * 1.5f : direction == Direction.Bottom ? getHeight() * 1.5f : 0f;
        top.animate()
                .translationX(dx)
                .translationY(dy)
                .setDuration(duration)
                .setInterpolator(setting.interpolator)
                .withEndAction(() -> {
                    animating = false;
                    manager.listener.onCardDisappeared(top, position);
                    manager.setTopPositionInternal(position + 1);
                    manager.listener.onCardSwiped(direction);
                })
                .start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float slop = 16 * getResources().getDisplayMetrics().density;
            return Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CardStackLayoutManager manager = manager();
        View top = manager == null ? null : manager.getTopView();
        if (manager == null || top == null || animating) return false;
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        Direction direction = Math.abs(dx) >= Math.abs(dy)
                ? (dx < 0 ? Direction.Left : Direction.Right)
                : (dy < 0 ? Direction.Top : Direction.Bottom);
        float ratio = Math.min(1f, Math.max(Math.abs(dx) / Math.max(1, getWidth()), Math.abs(dy) / Math.max(1, getHeight())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                top.setTranslationY(dy);
                top.setRotation(manager.getMaxDegree() * dx / Math.max(1, getWidth()));
                manager.listener.onCardDragging(direction, ratio);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && ratio >= manager.getSwipeThreshold()
                        && manager.getDirections().contains(direction)) {
                    swipeTop(manager, direction, manager.swipeAnimationSetting.duration, manager.swipeAnimationSetting);
                } else {
                    top.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(150).start();
                    manager.listener.onCardCanceled();
                }
                return true;
            default:
                return false;
        }
    }
}
