/*
 * Builds a Glide Key that combines the app's version signature with the night-mode bits of the
 * current UI mode, so cache keys differ between night-mode settings. create reads both values from
 * the Context, and the digest, equals and hashCode each use both.
 */
package app.signature;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class NightModeSignature implements Key {
    private final int uiMode;
    private final Key signature;

    private NightModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    public static Key create(Context context) {
        Key signature = VersionSignatureCache.getSignature(context);
        // keep only the night-mode bits of the UI mode
        int uiMode = context.getResources().getConfiguration().uiMode & 48;
        return new NightModeSignature(uiMode, signature);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        this.signature.updateDiskCacheKey(digest);
        // The version key's bytes go in first, then uiMode as four big-endian bytes; for example,
        // 32 becomes 00 00 00 20. Changing this order changes every resulting disk cache key.
        digest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NightModeSignature)) {
            return false;
        }
        NightModeSignature other = (NightModeSignature) o;
        if (this.uiMode != other.uiMode || !this.signature.equals(other.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.signature, this.uiMode);
    }
}
