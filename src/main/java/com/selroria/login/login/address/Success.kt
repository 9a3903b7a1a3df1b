/*
 * Loaded address list. Callback type 1 casts uiState to this type and submits data to the adapter.
 */
package com.selroria.login.login.address

import com.selroria.basic.room.entity.Address

data class Success(val data: List<Address>)
