package com.selroria.basic.util

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {
    @JvmStatic
    fun isFileExists(path: String): Boolean = File(path).isFile

    @JvmStatic
    fun exists(path: String): Boolean = path.isNotEmpty() && File(path).exists()

    @JvmStatic
    fun getFile(path: String): File? = if (path.isBlank()) null else File(path)

    @JvmStatic
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()

    /** Moves the file to dest, replacing what is there; false when it cannot. */
    @JvmStatic
    fun moveFile(src: File, dest: File?): Boolean {
        if (dest == null || !src.isFile) return false
        if (dest.exists() && !dest.delete()) return false
        return src.renameTo(dest)
    }

    @JvmStatic
    fun moveDir(src: File, dest: File?): Boolean {
        if (dest == null || !src.isDirectory) return false
        if (dest.exists()) dest.deleteRecursively()
        return src.renameTo(dest)
    }
}

/** The content URI the app's FileProvider gives the file, for another app to read. */
fun Context.uriFor(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
