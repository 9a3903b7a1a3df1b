/*
 * Handler callback that, for message codes 0 and 1, dereferences obj and throws
 * ClassCastException; any other code returns false, so the Handler's own handleMessage runs.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

public final class FailingMessageCallback implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            message.obj.getClass();
            throw new ClassCastException();
        }
        if (what == 1) {
            message.obj.getClass();
            throw new ClassCastException();
        }
        return false;
    }
}
