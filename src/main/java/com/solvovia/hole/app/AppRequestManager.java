package com.solvovia.hole.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;

import java.io.File;

import x1.q_2;

/**
 * Request manager that hands out AppRequestBuilder instances, so loads started through it keep the
 * app's builder and options types.
 */
public class AppRequestManager extends com.bumptech.glide.g_2 {

    public AppRequestManager(Glide glide, x1.l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Passes inherited fields f and g as the glide and context arguments, along with this
        // manager.
        return new AppRequestBuilder<>(f, this, resourceClass, g);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> d() {
        // The cast holds only while super.d builds its builder through a, which returns
        // AppRequestBuilder.
        return (AppRequestBuilder<Bitmap>) super.d();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> e() {
        return (AppRequestBuilder<Drawable>) super.e();
    }

    /**
     * A named entry for super.l, typed for File results.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.l();
    }

    /**
     * A null resourceId is accepted by the annotation. Any non-null value is expected to be a
     * drawable or raw resource id.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadInteger(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.q(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.r(string);
    }

    /**
     * Wrapping the given options in a new AppRequestOptions means the stored options are always of
     * the app type. Options that already have that type pass through unchanged.
     */
    @Override
    protected void w(@NonNull a2.f_2 options) {
        // Options of another type are merged into the app's own options type
        if (options instanceof AppRequestOptions) {
            super.w(options);
        } else {
            super.w(new AppRequestOptions().a(options));
        }
    }
}
