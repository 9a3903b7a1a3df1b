/*
 * Forwards edits from the login screen's text fields to the account view model. One watcher is
 * created per field, and its type picks which of the four EditTextChangedIntent slots the new text
 * goes into. Only afterTextChanged does any work: it sends the field's whole current text each
 * time, so the view model always receives the latest value rather than a delta.
 */
package com.selroria.login.login.account;

import android.text.Editable;
import android.text.TextWatcher;

public final class AccountPasswordTextWatcher implements TextWatcher {
    /**
     * Slot selector: 0 fills the first slot, 1 the second, 2 the third, and any other value,
     * including a negative one, the fourth.
     */
    public final int type;
    public final AccountLoginFragment fragment;

    public AccountPasswordTextWatcher(AccountLoginFragment accountLoginFragment, int i) {
        this.type = i;
        this.fragment = accountLoginFragment;
    }

    private final void firstFieldBeforeChange(int first, int second, int third, CharSequence text) {}

    private final void firstFieldOnChange(int first, int second, int third, CharSequence text) {}

    private final void secondFieldBeforeChange(int first, int second, int third, CharSequence text) {}

    private final void secondFieldOnChange(int first, int second, int third, CharSequence text) {}

    private final void thirdFieldBeforeChange(int first, int second, int third, CharSequence text) {}

    private final void thirdFieldOnChange(int first, int second, int third, CharSequence text) {}

    private final void fourthFieldBeforeChange(int first, int second, int third, CharSequence text) {}

    private final void fourthFieldOnChange(int first, int second, int third, CharSequence text) {}

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Each call builds a new intent that holds the full text of one field, so each intent
        // carries exactly one non-null value.
        switch (this.type) {
            case 0:
                // Only the edited slot is filled; the others stay null. A null editable becomes the
                // text "null".
                this.fragment.getAccountViewModel().dispatchIntent(new EditTextChangedIntent(String.valueOf(editable), null, null, null));
                return;
            case 1:
                // The second slot gets this field's text, and the first, third and fourth stay
                // null.
                this.fragment.getAccountViewModel().dispatchIntent(new EditTextChangedIntent(null, String.valueOf(editable), null, null));
                return;
            case 2:
                // The third slot gets this field's text, and the other three stay null.
                this.fragment.getAccountViewModel().dispatchIntent(new EditTextChangedIntent(null, null, String.valueOf(editable), null));
                return;
            // Every type other than 0, 1 or 2 ends up here, so two watchers with different unknown
            // types would both write the fourth slot.
            default:
                this.fragment.getAccountViewModel().dispatchIntent(new EditTextChangedIntent(null, null, null, String.valueOf(editable)));
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The switch has no cases, so a change in progress triggers no dispatch; only the finished
        // text is reported.
        switch (this.type) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
        }
    }
}
