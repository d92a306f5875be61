/*
 * Wraps a platform RemoteUserInfo built from a package name, process id and user id.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;

import android.media.session.MediaSessionManager;

import androidx.annotation.NonNull;

/**
 * Represents a remote user of [MediaSession].
 */
public final class RemoteUser implements UserIdentity {

    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public RemoteUser(@NonNull String packageName, int pid, int uid) {
        remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Equality delegates to the wrapped info, and hashing uses the same field. Only other
     * RemoteUser instances can match; null fails the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RemoteUser)) return false;

        RemoteUser that = (RemoteUser) o;
        return remoteUserInfo.equals(that.remoteUserInfo);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(remoteUserInfo);
    }

}
