package androidx.compose.ui.contentcapture

import androidx.compose.ui.platform.s2_2
import androidx.compose.ui.semantics.m_2
import kotlin.jvm.internal.Lambda

/**
 * Compares contents between old nodes and new ones.
 *
 * @property oldNode Old node before change.
 * @property session The manager that receives changed nodes.
 */
class f_2(
    @JvmField val oldNode: s2_2,
    @JvmField val session: h_2
) : Lambda<Unit>(2), (Int, m_2) -> Unit {
    // region implementation
    override fun invoke(id: Int, node: m_2) {
        // A node is reported only when oldNode.b.b(node.g) is false, and each report also signals
        // j_2.
        if (!oldNode.b.b(node.g)) {
            session.l(id, node)
            session.j_2.d(Unit)
        }
    }
    // endregion
}
