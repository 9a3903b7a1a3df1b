/*
 * Collects a flow only while the activity lifecycle is at least the given state, and calls block
 * with each value.
 */
package com.selroria.basic.ktx

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectLifecycleStartLambda(
    private val flow: Flow<Any?>,
    private val activity: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val block: (Any?) -> Unit,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collection restarts each time the lifecycle reaches the state again.
        flow
            .flowWithLifecycle(activity.lifecycle, minActiveState)
            .collect { block(it) }
    }
}
