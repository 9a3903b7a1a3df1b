/*
 * Account login state that carries one flag, needCaptcha. It uses value equality: two instances
 * are equal when the flags match, the hash follows Boolean.hashCode, and toString prints
 * NeedCaptcha(needCaptcha=...).
 */
package com.selroria.login.login.account;

public final class AccountNeedCaptchaState implements AccountLoginState {
    public final boolean needCaptcha;

    public AccountNeedCaptchaState(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountNeedCaptchaState)) {
            return false;
        }
        // The cast is safe because the instanceof test has passed, and that test is false for
        // null.
        return this.needCaptcha == ((AccountNeedCaptchaState) obj).needCaptcha;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.needCaptcha);
    }

    public final String toString() {
        return "NeedCaptcha(needCaptcha=" + this.needCaptcha + ')';
    }
}
