/*
 * Collects a flow in a lifecycle-scoped coroutine, running block only while the lifecycle is at
 * least minActiveState; collection restarts each time it comes back, and cancelling the returned
 * Job stops it.
 */
package com.selroria.basic.ktx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.observeFlow(
    activity: FragmentActivity,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit,
): Job = activity.lifecycleScope.launch {
    flowWithLifecycle(activity.lifecycle, minActiveState).collect { block(it) }
}

fun <T> Flow<T>.observeFlow(
    fragment: Fragment,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit,
): Job = fragment.viewLifecycleOwner.lifecycleScope.launch {
    // Needs the fragment's view to exist, since viewLifecycleOwner throws without one.
    flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, minActiveState).collect { block(it) }
}
