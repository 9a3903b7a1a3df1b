package androidx.compose.ui.contentcapture

import androidx.compose.ui.semantics.m_2
import kotlin.jvm.internal.Lambda

/**
 * Represents the lambda which is called when the node should be updated.
 *
 * @property session The manager that receives the node.
 */
class g_2(
    @JvmField val session: h_2
) : Lambda<Unit>(2), (Int, m_2) -> Unit {
    // region implementation
    override fun invoke(id: Int, node: m_2) {
        // Every node is reported unconditionally, and j_2 is not signalled.
        session.l(id, node)
    }
    // endregion
}
