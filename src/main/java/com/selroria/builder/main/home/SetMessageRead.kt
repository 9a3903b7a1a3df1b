/*
 * Home action carrying the id of a message to mark read.
 */
package com.selroria.builder.main.home

data class SetMessageRead(
    val id: String,
) : HomeAction
