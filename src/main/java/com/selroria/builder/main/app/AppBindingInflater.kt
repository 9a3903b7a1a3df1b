/*
 * Inflates the fragment_app layout without a parent and wires its five required children into a
 * FragmentAppBinding. Each child is looked up in a fixed order. The first one that is absent stops
 * the chain and ends in an exception, so a binding is only returned when every view exists.
 */
package com.selroria.builder.main.app

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selroria.basic.ui.StateView
import com.selroria.builder.R
import com.selroria.builder.databinding.FragmentAppBinding
import androidx.viewbinding.ViewBindings

object AppBindingInflater : (LayoutInflater) -> FragmentAppBinding {
    override fun invoke(inflater: LayoutInflater): FragmentAppBinding {
        val root = inflater.inflate(R.layout.fragment_app, null, false)
        // id always holds the most recently searched id, so when the chain breaks, the exception
        // below names exactly the first missing view rather than a generic one.
        var id = R.id.change_project_tv
        val changeProjectTv: AppCompatTextView? = ViewBindings.findChildViewById(root, id)
        if (changeProjectTv != null) {
            id = R.id.menu_rv
            val menuRv: RecyclerView? = ViewBindings.findChildViewById(root, id)
            if (menuRv != null) {
                id = R.id.module_rv
                val moduleRv: RecyclerView? = ViewBindings.findChildViewById(root, id)
                if (moduleRv != null) {
                    id = R.id.project_container
                    val projectContainer: FrameLayout? = ViewBindings.findChildViewById(root, id)
                    if (projectContainer != null) {
                        id = R.id.state_view
                        val stateView: StateView? = ViewBindings.findChildViewById(root, id)
                        if (stateView != null) {
                            // The root is cast to ConstraintLayout, so the layout's top-level
                            // element must be that type or this line throws ClassCastException.
                            return FragmentAppBinding(
                                root as ConstraintLayout,
                                changeProjectTv,
                                menuRv,
                                moduleRv,
                                projectContainer,
                                stateView
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
