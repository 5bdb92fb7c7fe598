package com.evvalio.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import b.b.q.k_2;

import app.core.Styleables;
import app.core.font.FontProvider;

@SuppressLint("CustomViewStyleable")
public class CustomFontEditText extends k_2 {

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CUSTOM_FONT);
            // An unset font attribute yields -1, which goes to the font provider as is.
            int font = a.getInt(0, -1);
            // The typeface is only applied when attributes are present, so code-created instances
            // keep the default font.
            this.setTypeface(FontProvider.getTypeface(context.getAssets(), font));
            a.recycle();
            if (isInEditMode()) {
            } else {
            }
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Unlike the text view and button, edited text is the user's and is set as is, not parsed
        // as HTML.
        super.setText(text, type);
    }
}
