package com.selroria.basic.network

/** A request the server refused; handled when the session has ended and login takes over. */
class ServerException(message: String, private val code: Int, val isHandled: Boolean) : RuntimeException(message) {
    fun code(): Int = code
}
