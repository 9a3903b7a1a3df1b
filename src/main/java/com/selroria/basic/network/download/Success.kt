/*
 * Progress result that carries the path of the finished downloaded file.
 */
package com.selroria.basic.network.download

data class Success(val filePath: String): ProgressInfo
