// Stand-in for Google's account picker (the sign-in service can't be had): it answers at once with the stand-in
// Google account, whose id token the stand-in server's /auth/google/verify accepts.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.Collections;

/**
 * The account is the setting standin.googleAccount (environment STANDIN_GOOGLEACCOUNT), else
 * google-user@example.com; its id token is "standin-google:" followed by the address.
 */
public class StandInSignInActivity extends Activity {

    public static final String TOKEN_PREFIX = "standin-google:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("standin.googleAccount", System.getenv("STANDIN_GOOGLEACCOUNT"));
        if (email == null || email.isEmpty()) email = "google-user@example.com";
        GoogleSignInAccount account = GoogleSignInAccount.zab(email, TOKEN_PREFIX + email, email, email,
                null, null, null, Long.MAX_VALUE / 1000, email, Collections.emptySet());
        // The extra that GoogleSignIn.getSignedInAccountFromIntent reads the account from.
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        finish();
    }
}
