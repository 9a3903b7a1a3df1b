package com.selroria.login.login.address

/** The manage screen's request to load the list and follow the table. */
internal object AddressRefresh : AddressManageEvent

/** The editor's state: idle once the address is saved, so the editor closes. */
internal sealed interface AddressEditState

internal object AddressIdle : AddressEditState
