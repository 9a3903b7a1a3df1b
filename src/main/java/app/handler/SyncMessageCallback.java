/*
 * Handler callback for message code 0 only; other codes return false and fall through to the
 * Handler.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import app.accessibility.LockHolder;

public final class SyncMessageCallback implements Handler.Callback {
    public final LockHolder target;

    public SyncMessageCallback(LockHolder lockHolder) {
        this.target = lockHolder;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        LockHolder lockHolder = this.target;
        // A non-null obj throws ClassCastException. A null one takes the holder's lock, and throw
        // null then raises NullPointerException, which releases the lock.
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (lockHolder.lock) {
            throw null;
        }
    }
}
