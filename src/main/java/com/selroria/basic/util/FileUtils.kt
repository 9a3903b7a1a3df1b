package com.selroria.basic.util

import java.io.File

object FileUtils {
    @JvmStatic
    fun isFileExists(path: String): Boolean = File(path).isFile
}
