package app.util

import android.widget.ImageView

import com.bumptech.glide.Glide

fun ImageView.loadResource(resId: Int) {
    Glide.with(context)
        .load(resId)
        .into(this)
}

fun ImageView.loadUrl(url: String?) {
    Glide.with(context)
        .load(url)
        .f(f7.j_2.c)
        .into(this)
}
