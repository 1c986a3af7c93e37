package com.solvovia.hole.app;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Each entry point casts the returned manager to AppRequestManager. A manager of any other type
 * throws ClassCastException.
 */
public final class GlideApp {

    public static AppRequestManager withContext(Context context) {
        return (AppRequestManager) Glide.t(context);
    }

    public static AppRequestManager withView(View view) {
        return (AppRequestManager) Glide.u(view);
    }

    public static AppRequestManager withFragment(Fragment fragment) {
        return (AppRequestManager) Glide.v(fragment);
    }
}
