/*
 * Wraps an edited Address as the UiIntent that asks for a save.
 */
package com.selroria.login.login.address

import com.selroria.basic.room.entity.Address
import com.selroria.basic.base.UiIntent

data class AddEdit(
    val address: Address
) : UiIntent
