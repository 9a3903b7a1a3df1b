package com.selroria.builder.main.account.v2

import com.selroria.basic.base.UiIntent

/** What the V2 account screen asks of its view model. */
sealed interface AccountManageIntent : UiIntent {
    /** Loads the account's credentials for the phone cell. */
    object Load : AccountManageIntent
}

/** The phone bound to the account, null when none is bound. */
data class AccountState(val mobile: String?)
