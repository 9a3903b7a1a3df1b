/*
 * Forwards edits of the captcha screen's phone and code inputs to the view model as intents, so
 * the typed text is kept in view model state and not in this watcher.
 */
package com.selroria.login.login.captcha;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends each edit to the view model as an EditTextChanged. Kind 0 sends the text as the phone,
 * other kinds as the typed code. The unused field stays null.
 */
public final class CaptchaInputWatcher implements TextWatcher {
    public final int kind;
    public final CaptchaLoginFragment fragment;

    public CaptchaInputWatcher(CaptchaLoginFragment captchaLoginFragment, int kind) {
        this.kind = kind;
        this.fragment = captchaLoginFragment;
    }

    /**
     * Only this callback acts, so each change yields one intent once the text is final; a setText
     * call in code on a watched field dispatches an intent too.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                // A new EditTextChanged is built for each edit; String.valueOf turns a null
                // Editable into "null".
                this.fragment.getViewModel().dispatchIntent(new EditTextChanged(String.valueOf(editable), null));
                return;
            default:
                this.fragment.getViewModel().dispatchIntent(new EditTextChanged(null, String.valueOf(editable)));
                return;
        }
    }

    private final void ignoreFirst(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreSecond(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreThird(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreFourth(int start, int before, int count, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
