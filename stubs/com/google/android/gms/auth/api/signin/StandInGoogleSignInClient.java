// Stand-in for Google sign-in (play-services-auth's GoogleSignInClient): the sign-in service can't be had, so the
// sign-in intent opens StandInSignInActivity, which yields the stand-in Google account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

/** A GoogleSignInClient whose sign-in intent opens the stand-in account instead of Google's. */
public class StandInGoogleSignInClient extends GoogleSignInClient {

    public StandInGoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        super(activity, options);
    }

    @Override
    public Intent getSignInIntent() {
        return new Intent(getApplicationContext(), StandInSignInActivity.class);
    }
}
