package com.selroria.builder.main;

import android.util.Log;

import com.selroria.basic.base.BaseActivity;

import d.u_2;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import u2.i0_2;

/**
 * Handler with a callback list and an enabled flag. The mode decides what target holds: the
 * fragment-manager constructor sets mode 3, and the activity constructor takes mode from its
 * caller.
 */
public final class BackCallbackHandler {
    public int mode;
    public Object target;

    public final ArrayList callbacks;
    public boolean enabled;
    public final CopyOnWriteArrayList pendingCallbacks;

    public BackCallbackHandler(BaseActivity baseActivity, int mode) {
        this(true);
        this.mode = mode;
        this.target = baseActivity;
    }

    public BackCallbackHandler(boolean enabled) {
        this.callbacks = new ArrayList();
        this.enabled = enabled;
        this.pendingCallbacks = new CopyOnWriteArrayList();
    }

    /**
     * Starts disabled with mode 3, so onBackCancelled casts target to this fragment manager.
     */
    public BackCallbackHandler(i0_2 fragmentManager) {
        this(false);
        this.mode = 3;
        this.target = fragmentManager;
    }

    public void onBackCancelled() {
        // Only mode 3 does any work. Every other mode returns at once.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
                return;
            case 3:
                i0_2 fragmentManager = (i0_2) this.target;
                if (i0_2.K(3)) {
                    Log.d("FragmentManager", "handleOnBackCancelled. PREDICTIVE_BACK = true fragment manager " + fragmentManager);
                }
                if (i0_2.K(3)) {
                    Log.d("FragmentManager", "cancelBackStackTransition for transition " + fragmentManager.h);
                }
                u2.a_2 transition = fragmentManager.h;
                // With no transition in h there is nothing to cancel.
                if (transition != null) {
                    transition.r = false;
                    transition.d();
                    u2.a_2 currentTransition = fragmentManager.h;
                    androidx.compose.ui.contentcapture.a_2 task = new androidx.compose.ui.contentcapture.a_2(21, fragmentManager);
                    // The task list is created on first use, so the task is queued before e() is
                    // called.
                    if (currentTransition.p == null) {
                        currentTransition.p = new ArrayList();
                    }
                    currentTransition.p.add(task);
                    fragmentManager.h.e();
                    // Flag i is true only around A(true) and E(). It is reset before h is cleared.
                    fragmentManager.i = true;
                    fragmentManager.A(true);
                    fragmentManager.E();
                    fragmentManager.i = false;
                    fragmentManager.h = null;
                }
                return;
        }
    }

    public final void onBackProgressed(d.a_2 backEvent) {
    }

    public final void onBackCommitted(d.a_2 backEvent) {
    }

    public final void onBackStarted() {
    }

    /**
     * A callback ends up enabled only when its own e flag and this flag are both true. Listener
     * state is refreshed only for callbacks whose b actually changed.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        ArrayList callbackList = this.callbacks;
        int size = callbackList.size();
        for (int index = 0; index < size; index++) {
            u_2 callback = (u_2) callbackList.get(index);
            boolean callbackEnabled = false;
            if (callback.e && enabled) {
                callbackEnabled = true;
            }
            if (callback.b != callbackEnabled) {
                callback.b = callbackEnabled;
                a3.d_2 listener = callback.c;
                if (listener != null) {
                    d3.e_2 state = (d3.e_2) listener.e;
                    if (state != null) {
                        state.b();
                    }
                }
            }
        }
    }
}
