package com.solvovia.hole.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Overrides the chained option calls so they return AppRequestOptions, letting a chain keep the
 * app type without casts. Each method only delegates to the superclass and casts the result.
 */
public final class AppRequestOptions extends a2.f_2 {
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions U(int overrideWidth, int overrideHeight) {
        // The cast holds only while the superclass returns this object or another
        // AppRequestOptions. If it returned a plain base instance, every override here would throw
        // ClassCastException.
        return (AppRequestOptions) super.U(overrideWidth, overrideHeight);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions V(@Nullable Drawable errorDrawable) {
        return (AppRequestOptions) super.V(errorDrawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions W(@NonNull Priority priority) {
        return (AppRequestOptions) super.W(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions a0(@NonNull i1.d_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.a0(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions b0(@NonNull i1.b_2 key) {
        return (AppRequestOptions) super.b0(key);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions c0(float sizeMultiplier) {
        return (AppRequestOptions) super.c0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions d0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.d0(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions f0(@NonNull i1.h_2<Bitmap> transformation) {
        return (AppRequestOptions) super.f0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions i0(boolean isTransformationRequired) {
        return (AppRequestOptions) super.i0(isTransformationRequired);
    }

    /**
     * Merges the given options into these and keeps the app type for the rest of the chain.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions a(@NonNull com.bumptech.glide.request.a_2<?> o) {
        return (AppRequestOptions) super.a(o);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * The cast relies on super.clone producing an object of this runtime class.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions e(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.e(clazz);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions f(@NonNull k1.a_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions g(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.g(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions h(int resourceId) {
        return (AppRequestOptions) super.h(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions i(@Nullable Drawable placeholderDrawable) {
        return (AppRequestOptions) super.i(placeholderDrawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }
}
