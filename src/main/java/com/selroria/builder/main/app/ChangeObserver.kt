/*
 * An ObservableProperty that serves two different owners, chosen by which constructor built it and
 * recorded in mode. Mode 0 backs a checked-row index for ModuleMenuAdapter. Mode 1 backs the
 * current LoginMode of a LoginActivity.
 */
package com.selroria.builder.main.app

import androidx.lifecycle.lifecycleScope
import com.selroria.login.login.LoginActivity
import com.selroria.login.login.LoginMode
import com.selroria.login.login.SaveLoginTypeCoroutine
import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChangeObserver<T> : ObservableProperty<T> {
    @JvmField
    val mode: Int

    @JvmField
    val target: Any

    @Suppress("UNCHECKED_CAST")
    constructor(adapter: ModuleMenuAdapter) : super(0 as T) {
        mode = 0
        target = adapter
    }

    constructor(initialMode: T, activity: LoginActivity) : super(initialMode) {
        mode = 1
        target = activity
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (mode) {
            0 -> {
                val adapter = target as ModuleMenuAdapter
                // Redraws both rows so the old one loses its checked look and the new one gains
                // it. For example, 2 to 5 rebinds rows 2 and 5, and 3 to 3 rebinds row 3 twice.
                adapter.notifyItemChanged((oldValue as Int))
                adapter.notifyItemChanged((newValue as Int))
            }

            else -> {
                val activity = target as LoginActivity
                val loginMode = newValue as LoginMode
                // Compares by identity, so reassigning the same mode neither saves it nor notifies
                // the activity.
                if ((oldValue as LoginMode) !== loginMode) {
                    activity.lifecycleScope.launch(block = SaveLoginTypeCoroutine(activity, loginMode, null))
                    activity.onLoginModeChanged()
                }
            }
        }
    }
}
