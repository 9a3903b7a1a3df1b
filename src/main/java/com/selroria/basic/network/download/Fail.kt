/*
 * Progress result that carries an error message when a download fails.
 */
package com.selroria.basic.network.download

data class Fail(val errMsg: String): ProgressInfo
