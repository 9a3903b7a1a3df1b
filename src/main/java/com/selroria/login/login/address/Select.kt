/*
 * Event that carries the address the user picked as the selection.
 */
package com.selroria.login.login.address

import com.selroria.basic.room.entity.Address

internal data class Select(val address: Address) : AddressManageEvent
