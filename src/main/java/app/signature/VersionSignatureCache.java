/*
 * Caches one version Key per package name for the life of the process. getSignature returns the
 * cached key, or builds one from the package's versionCode wrapped in an ObjectKey. Concurrent
 * first callers may each build a key, but putIfAbsent stores only the first one and every caller
 * returns the stored key.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class VersionSignatureCache {
    private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    private static String getVersionName(PackageInfo info) {
        if (info != null) {
            // For example, versionCode 42 becomes the string "42", and so ObjectKey("42").
            return String.valueOf(info.versionCode);
        }
        // Used when package info could not be read. Because the result is cached, the key stays
        // fixed for this process but differs on the next launch.
        return UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        ConcurrentMap<String, Key> concurrentMap = cache;
        Key signature = concurrentMap.get(packageName);
        if (signature == null) {
            Key newSignature = createSignature(context);
            Key alternate = concurrentMap.putIfAbsent(packageName, newSignature);
            return alternate == null ? newSignature : alternate;
        }
        return signature;
    }

    private static Key createSignature(Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionCode = getVersionName(info);
        return new ObjectKey(versionCode);
    }
}
