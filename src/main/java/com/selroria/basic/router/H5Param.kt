package com.selroria.basic.router

import android.content.Context
import com.selroria.basic.ktx.navigate
import java.io.Serializable

/** What an in-app web page opens with: its address, its title and the project it shows. */
data class H5Param(
    val url: String,
    val title: String? = null,
    val resId: String? = null,
) : Serializable

fun openWebPage(context: Context, param: H5Param) {
    context.navigate("/h5/H5Activity") { it.withSerializable("param", param) }
}
