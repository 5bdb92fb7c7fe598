/*
 * An image view that keeps a checked flag and exposes it as the platform checked drawable state,
 * so state-list drawables can react to it. The flag can come from the layout attribute at
 * inflation, from setChecked, or from toggle. Only a real change triggers refreshDrawableState,
 * which calls back into onCreateDrawableState to add the checked state.
 */
package com.evvalio.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import com.evvalio.R;

public class CheckableImageView extends AppCompatImageView implements Checkable {
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked;

    public CheckableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so the checked state can be merged in without overflowing
        // the returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Same-value calls return early, which avoids a needless drawable refresh.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!this.checked);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // defStyleAttr is passed on so a theme style can also supply the first attribute of
            // the styleable; when it is absent the view starts unchecked.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView, defStyleAttr, 0);
            setChecked(a.getBoolean(0, false));
            a.recycle();
        }

    }
}
