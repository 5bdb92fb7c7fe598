/*
 * Glide shortcuts loading a drawable resource or a URL into this ImageView; URL loads keep only
 * the fetched source data on disk.
 */
package app.util

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

fun ImageView.loadResource(resId: Int) {
    Glide.with(context)
        .load(resId)
        .into(this)
}

fun ImageView.loadUrl(url: String?) {
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}
