/*
 * Collects a flow in a coroutine block, only while the fragment's view lifecycle is at least the
 * given state, and passes each value to block.
 */
package com.selroria.basic.ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFragmentLifecycleLambda(
    private val flow: Flow<Any?>,
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val block: (Any?) -> Unit,
) : suspend CoroutineScope.() -> Unit {

    /**
     * Launch only once the view exists; collection ends with that view's lifecycle.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws IllegalStateException when the fragment has no view
        val lifecycleOwner = fragment.viewLifecycleOwner
        flow
            .flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
            .collect { block(it) }
    }
}
