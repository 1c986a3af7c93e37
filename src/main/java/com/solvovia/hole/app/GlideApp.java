/*
 * Static entry points that ask Glide for the request manager of a Context, View or Fragment and
 * cast it to AppRequestManager. The cast holds only when Glide is set up to create
 * AppRequestManager; otherwise a ClassCastException is thrown.
 */
package com.solvovia.hole.app;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideApp {

    public static AppRequestManager withContext(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager withView(View view) {
        return (AppRequestManager) Glide.with(view);
    }

    public static AppRequestManager withFragment(Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    /**
     * The with overloads just forward to the named variants.
     */
    public static AppRequestManager with(Context context) {
        return withContext(context);
    }

    public static AppRequestManager with(View view) {
        return withView(view);
    }

    public static AppRequestManager with(Fragment fragment) {
        return withFragment(fragment);
    }
}
