/*
 * Keeps the bind-account fragment's account, scope and password fields in step with three text
 * inputs, with one watcher per input chosen by kind. The fragment holds the typed values, and the
 * confirm button's state is worked out from those stored values after each edit of any watched
 * input.
 */
package com.selroria.login.login.captcha;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Kind picks the field to update: 0 is the account (phoneNumber), 1 is the scope, and any other
 * value is the password (captchaCode). Every edit then re-checks the confirm button.
 */
public final class BindAccountTextWatcher implements TextWatcher {
    public final int kind;
    public final BindAccountDialogFragment fragment;
    /**
     * The binding whose confirmBtn is enabled or disabled after each edit.
     */
    public final com.selroria.login.databinding.DialogFragmentBindAccountBinding binding;

    public BindAccountTextWatcher(BindAccountDialogFragment bindAccountDialogFragment, com.selroria.login.databinding.DialogFragmentBindAccountBinding dialogBindAccountBinding, int kind) {
        this.kind = kind;
        this.fragment = bindAccountDialogFragment;
        this.binding = dialogBindAccountBinding;
    }

    /**
     * Each branch stores the value before checking, so the check sees the new text for this field
     * and the last stored text for the other two.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                // String.valueOf turns a null Editable into the text "null", which would count as
                // a filled field.
                String typedAccount = String.valueOf(editable);
                this.fragment.setPhoneNumber(typedAccount);
                // The button is enabled only when all three stored values are non-empty; for
                // example, account "123", scope "" and password "p" leave it disabled. The getters
                // must not return null, because length() is called on each one.
                this.binding.confirmBtn.setEnabled(this.fragment.getPhoneNumber().length() > 0 && this.fragment.getScope().length() > 0 && this.fragment.getCaptchaCode().length() > 0);
                return;
            case 1:
                String typedScope = String.valueOf(editable);
                this.fragment.setScope(typedScope);
                this.binding.confirmBtn.setEnabled(this.fragment.getPhoneNumber().length() > 0 && this.fragment.getScope().length() > 0 && this.fragment.getCaptchaCode().length() > 0);
                return;
            default:
                String typedPassword = String.valueOf(editable);
                this.fragment.setCaptchaCode(typedPassword);
                this.binding.confirmBtn.setEnabled(this.fragment.getPhoneNumber().length() > 0 && this.fragment.getScope().length() > 0 && this.fragment.getCaptchaCode().length() > 0);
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

    private final void ignoreFifth(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreSixth(int start, int before, int count, CharSequence charSequence) {
    }

    /**
     * Left empty because only afterTextChanged acts, once the text change is complete.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
