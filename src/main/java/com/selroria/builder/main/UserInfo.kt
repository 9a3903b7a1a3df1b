/*
 * Data class wrapping a single User, giving it value equality and copy.
 */
package com.selroria.builder.main

import com.selroria.basic.data.User

data class UserInfo(
    val user: User,
)
