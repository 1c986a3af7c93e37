/*
 * Exposes asynchronous Firebase installation ID and auth-token lookups as Play services Tasks.
 */
package app.push;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface FirebaseIdProvider {

    Task<String> getId();

    Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);

}
