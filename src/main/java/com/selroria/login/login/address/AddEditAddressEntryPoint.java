package com.selroria.login.login.address;

/**
 * Implemented by the generated component that injects {@link AddEditAddressActivity}.
 */
public interface AddEditAddressEntryPoint {}
