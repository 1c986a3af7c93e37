package com.solvovia.hole.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder whose chained calls return AppRequestBuilder, so a chain begun from
 * AppRequestManager never falls back to the base type. Each method only delegates to the
 * superclass and casts.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.f_2<TranscodeType> {
    /**
     * Package-private, so callers get instances from AppRequestManager.a rather than building them
     * directly.
     */
    AppRequestBuilder(Glide glide, com.bumptech.glide.g_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j0(@Nullable a2.e_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.j0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.request.a_2<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * A named entry for super.c that keeps the app builder type.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> dontTransition() {
        return (AppRequestBuilder<TranscodeType>) super.c();
    }

    /**
     * The cast relies on super.clone keeping this object's runtime class. A copy of the base type
     * would throw here.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> e(@NonNull Class<?> clazz) {
        return (AppRequestBuilder<TranscodeType>) super.e(clazz);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> f(@NonNull k1.a_2 diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> g(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> h(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.h(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> i(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.i(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> w0(@Nullable a2.e_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.w0(listener);
    }

    /**
     * A named entry for super.x0 with a Uri. A null uri is accepted by the annotation.
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> loadUri(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.x0(uri);
    }

    /**
     * Integer, Object and String overloads all accept null by their annotations and return the
     * same builder type.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> y0(@Nullable Integer integer) {
        return (AppRequestBuilder<TranscodeType>) super.y0(integer);
    }
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> z0(@Nullable Object object) {
        return (AppRequestBuilder<TranscodeType>) super.z0(object);
    }
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> A0(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.A0(string);
    }


    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> O() {
        return (AppRequestBuilder<TranscodeType>) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> P() {
        return (AppRequestBuilder<TranscodeType>) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> Q() {
        return (AppRequestBuilder<TranscodeType>) super.Q();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> R() {
        return (AppRequestBuilder<TranscodeType>) super.R();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> U(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder<TranscodeType>) super.U(overrideWidth, overrideHeight);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> V(@Nullable Drawable errorDrawable) {
        return (AppRequestBuilder<TranscodeType>) super.V(errorDrawable);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> W(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.W(priority);
    }
    /**
     * The value type Y must match the option's type parameter. The compiler enforces this pairing.
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestBuilder<TranscodeType> a0(@NonNull i1.d_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.a0(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> b0(@NonNull i1.b_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.b0(key);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> c0(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.c0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> d0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.d0(skipMemoryCache);
    }



    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> f0(@NonNull i1.h_2<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.f0(transformation);
    }


    /**
     * The transition options must accept TranscodeType or one of its supertypes, so a builder for
     * a subtype can reuse broader transitions.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> F0(@NonNull com.bumptech.glide.h_2<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.F0(transitionOptions);
    }
    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> i0(boolean isTransformationRequired) {
        return (AppRequestBuilder<TranscodeType>) super.i0(isTransformationRequired);
    }
}
