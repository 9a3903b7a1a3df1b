/*
 * Handles tab selection by kind. Kind 0 sets a ViewPager's current item from the tab. Any other
 * kind emits a KnowledgeCatalogChange to the HomeFragment's view model, with the tab's a as text,
 * or an empty string when it is null. Reselecting or unselecting a tab does nothing for any kind.
 */
package app.tabs

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.b_2
import com.selroria.builder.main.home.HomeFragment
import com.selroria.builder.main.home.KnowledgeCatalogChange

class TabSelectionHandler(val kind: Int, val target: Any) : TabSelectionListener {
    override fun onTabSelected(tab: b_2) {
        when(kind) {
            0 -> (target as ViewPager).currentItem = tab.e
            else -> (target as HomeFragment).homeViewModel.emit(
                KnowledgeCatalogChange(tab.a?.toString() ?: "")
            )
        }
    }

    override fun onTabReselected(tab: b_2) {
        when(kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTabUnselected(tab: b_2) {
        when(kind) {
            0 -> {}
            else -> {}
        }
    }
}
