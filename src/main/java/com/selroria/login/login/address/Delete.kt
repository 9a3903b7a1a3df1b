/*
 * Event that carries the address to remove from the managed list.
 */
package com.selroria.login.login.address

import com.selroria.basic.room.entity.Address

internal data class Delete(val address: Address) : AddressManageEvent
