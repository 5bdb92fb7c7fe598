/*
 * A text view that takes its typeface from the custom font attribute, read with a default of -1
 * and resolved through FontProvider with the app's assets. Every non-null text it is given is
 * parsed as HTML, so markup in strings shows as styled text.
 */
package com.evvalio.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.Styleables;
import app.core.font.FontProvider;

@SuppressLint("CustomViewStyleable")
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CUSTOM_FONT);
            int font = a.getInt(0, -1);
            this.setTypeface(FontProvider.getTypeface(context.getAssets(), font));
            a.recycle();
            if (isInEditMode()) {
            } else {
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null is left as is rather than parsed, because toString would fail on it.
        if (text != null)
            text = Html.fromHtml(text.toString());
        super.setText(text, type);
    }
}
