/*
 * Glide module subclass that adds no configuration beyond what BaseGlideModule provides.
 */
package com.evvalio.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import glidemodule.BaseGlideModule;

public class SampleGlideModule extends BaseGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Delegates entirely to the base class, leaving the builder unchanged here.
        super.applyOptions(context, builder);
    }
}
