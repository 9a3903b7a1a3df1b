/*
 * Opens a TheRouter path, letting block add extras to the Navigator before it navigates.
 */
@file:JvmName("RouterKt")

package com.selroria.basic.ktx

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

fun Context.navigate(
    path: String,
    config: NavigateConfig? = null,
    block: (Navigator) -> Unit = {},
) {
    val navigator = TheRouter.build(path)
    block(navigator)
    navigator.navigation(this)
    // Any non-null config finishes an Activity caller once the target has started; other contexts
    // are never finished.
    if (config != null && this is Activity) {
        finish()
    }
}

fun Fragment.navigate(path: String, block: (Navigator) -> Unit = {}) {
    val navigator = TheRouter.build(path)
    block(navigator)
    navigator.navigation(this)
}
