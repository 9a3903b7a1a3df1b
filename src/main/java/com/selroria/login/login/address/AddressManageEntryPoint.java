package com.selroria.login.login.address;

/**
 * Implemented by the generated component that injects {@link AddressManageActivity}.
 */
public interface AddressManageEntryPoint {}
