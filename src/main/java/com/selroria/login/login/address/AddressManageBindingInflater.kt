/*
 * Builds ActivityAddressManageBinding by hand. It inflates the layout, then looks up three
 * required children in a fixed order: the add button, then the nav bar, then the recycler view.
 * The first child that is missing stops the build with a NullPointerException that names its
 * resource ID, so any later views are never checked. The object is a plain function from
 * LayoutInflater to the binding, so it can be passed wherever such a factory is expected.
 */
package com.selroria.login.login.address

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selroria.basic.ui.NavBar
import com.selroria.login.R
import com.selroria.login.databinding.ActivityAddressManageBinding

object AddressManageBindingInflater : (LayoutInflater) -> ActivityAddressManageBinding {

    override fun invoke(inflater: LayoutInflater): ActivityAddressManageBinding {
        // With a null parent and attachToRoot false, the inflated root stays detached, and the
        // caller must set it as content.
        val root = inflater.inflate(R.layout.activity_address_manage, null, false)
        val addBtn = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.add_btn)
        if (addBtn != null) {
            val navBar = ViewBindings.findChildViewById<NavBar?>(root, R.id.nav_bar)
            if (navBar != null) {
                val recyclerView = ViewBindings.findChildViewById<RecyclerView?>(
                    root,
                    R.id.recycler_view
                )
                if (recyclerView != null) {
                    // The cast assumes the layout's root is a ConstraintLayout. A different root
                    // type throws ClassCastException here, even when all three children exist.
                    return ActivityAddressManageBinding(
                        root as ConstraintLayout, addBtn, navBar,
                        recyclerView
                    )
                } else {
                    // getResourceName turns the numeric ID into its "package:id/name" form, so the
                    // message names the missing view.
                    val missingId = root.resources.getResourceName(R.id.recycler_view)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                val missingId = root.resources.getResourceName(R.id.nav_bar)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = root.resources.getResourceName(R.id.add_btn)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
