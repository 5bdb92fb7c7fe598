// Stand-in for com.yuyakaido.android:card-stack-view (CardStackView), which Maven Central does not serve.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Lays the items out as a stack of full-size cards: the top card (topPosition) in front, the next
 * visibleCount - 1 cards behind it, each a little smaller and shifted towards stackFrom.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Arrays.asList(Direction.values());
    SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();
    private int topPosition = 0;
    private int reportedTop = RecyclerView.NO_POSITION;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) {
            topPosition = count;
        }
        int last = Math.min(count, topPosition + visibleCount) - 1;
        float density = context.getResources().getDisplayMetrics().density;
        // Added back to front, so the top card is drawn last, over the others.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, depth);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(0f);
            view.setRotation(0f);
            float shift = depth * translationInterval * density;
            view.setTranslationY(stackFrom == StackFrom.Bottom ? shift : stackFrom == StackFrom.Top ? -shift : 0f);
        }
        if (topPosition < count && reportedTop != topPosition) {
            reportedTop = topPosition;
            View top = getTopView();
            if (top != null) {
                listener.onCardAppeared(top, topPosition);
            }
        }
    }

    View getTopView() {
        // The top card is the last child added.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    void setTopPositionInternal(int position) {
        topPosition = position;
        requestLayout();
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        // A count below 1 is raised to 1 here, while the library's setVisibleCount throws
        // IllegalArgumentException for it.
        this.visibleCount = Math.max(1, visibleCount);
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) {
        this.swipeAnimationSetting = setting;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting setting) {
        // The rewind setting is stored but never read, because CardStackView.rewind in this stub
        // moves the card back with no animation, where the library animates the rewind with this
        // setting.
        this.rewindAnimationSetting = setting;
    }

    float getSwipeThreshold() {
        return swipeThreshold;
    }

    float getMaxDegree() {
        return maxDegree;
    }

    List<Direction> getDirections() {
        return directions;
    }
}
