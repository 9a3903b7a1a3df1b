/*
 * Startup event MainActivity dispatches; fields default to no retry and no logo path.
 */
package com.selroria.builder.main

data class Init(
    /**
     * 是否错误时重试
     */
    val retryOnError: Boolean = false,
    val logoPath: String? = null
) : MainEventHandler
