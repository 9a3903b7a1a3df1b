package com.selroria.login.login.account;

/**
 * Implemented by the generated component that injects {@link AccountLoginFragment}.
 */
public interface AccountLoginComponentEntryPoint {}
