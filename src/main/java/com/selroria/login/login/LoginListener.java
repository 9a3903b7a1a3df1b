/*
 * Empty interface; Hilt_LoginActivity.inject casts its generated component to this type.
 */
package com.selroria.login.login;

public interface LoginListener {
}
