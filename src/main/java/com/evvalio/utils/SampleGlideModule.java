/*
 * Declares the app's Glide module; its options hook only calls the base implementation, leaving
 * the GlideBuilder defaults unchanged.
 */
package com.evvalio.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

/*
 *
 * GlideModule is for using Glide https://github.com/bumptech/glide
 *
 * */
public class SampleGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Builder settings placed after this call would apply on top of the base configuration.
        super.applyOptions(context, builder);
    }

}
