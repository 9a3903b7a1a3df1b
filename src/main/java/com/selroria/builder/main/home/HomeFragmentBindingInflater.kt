/*
 * Builds FragmentHomeBinding by hand from the fragment_home layout, as a function object of type
 * (LayoutInflater) -> FragmentHomeBinding. It inflates the layout, then looks up each required
 * child view by ID in a fixed nested order. The binding is built only when every lookup succeeds.
 * The first lookup that returns null ends the chain and leads to an exception naming that view.
 * Some views are checked only for presence and are not passed to the binding.
 */
package com.selroria.builder.main.home

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.selroria.builder.R
import com.selroria.builder.databinding.FragmentHomeBinding
import com.selroria.builder.main.home.view.CommonModuleCardView
import com.selroria.builder.main.home.view.MessageCardView
import com.selroria.builder.main.home.view.TodoTaskCardView

object HomeFragmentBindingInflater : (LayoutInflater) -> FragmentHomeBinding {
    override fun invoke(inflater: LayoutInflater): FragmentHomeBinding {
        // Inflated with a null parent and attachToRoot false, so the root has no container layout
        // params and is added to no parent; the caller must attach it.
        val rootView = inflater.inflate(R.layout.fragment_home, null, false)
        // resourceId always holds the ID being checked at that moment. When a lookup fails,
        // control falls out of the nesting with that ID still set, so the error below names
        // exactly the missing view.
        var resourceId = R.id.announce_more_tv
        val announceMoreTv = ViewBindings.findChildViewById<AppCompatTextView>(rootView, resourceId)
        if (announceMoreTv != null) {
            resourceId = R.id.announce_rv
            val announceRv = ViewBindings.findChildViewById<RecyclerView>(rootView, resourceId)
            if (announceRv != null) {
                resourceId = R.id.announce_title_tv
                // Presence-only check: this title view must exist but is not handed to the
                // binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, resourceId) != null) {
                    resourceId = R.id.common_module_card
                    val commonModuleCard = ViewBindings.findChildViewById<CommonModuleCardView>(rootView, resourceId)
                    if (commonModuleCard != null) {
                        resourceId = R.id.ent_name_tv
                        val entNameTv = ViewBindings.findChildViewById<AppCompatTextView>(rootView, resourceId)
                        if (entNameTv != null) {
                            // An unchecked cast: a layout whose root is not a ConstraintLayout
                            // throws ClassCastException here instead of the missing-view error.
                            val constraintRoot: ConstraintLayout = rootView as ConstraintLayout
                            resourceId = R.id.knowledge_catalog_tab
                            val knowledgeCatalogTab = ViewBindings.findChildViewById<com.google.android.material.tabs.TabLayout>(rootView, resourceId)
                            if (knowledgeCatalogTab != null) {
                                resourceId = R.id.knowledge_catalog_tab_divider
                                // Another presence-only check; the divider is required but not
                                // kept.
                                if (ViewBindings.findChildViewById<android.view.View>(
                                        rootView,
                                        resourceId
                                    ) != null
                                ) {
                                    resourceId = R.id.knowledge_catalog_tab_group
                                    val knowledgeCatalogTabGroup = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Group>(
                                        rootView,
                                        resourceId
                                    )
                                    if (knowledgeCatalogTabGroup != null) {
                                        resourceId = R.id.knowledge_more_tv
                                        val knowledgeMoreTv = ViewBindings.findChildViewById<AppCompatTextView>(rootView, resourceId)
                                        if (knowledgeMoreTv != null) {
                                            resourceId = R.id.knowledge_rv
                                            val knowledgeRv = ViewBindings.findChildViewById<RecyclerView>(
                                                rootView,
                                                resourceId
                                            )
                                            if (knowledgeRv != null) {
                                                resourceId = R.id.knowledge_title_tv
                                                // Presence-only check, like the announcement title
                                                // above.
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(
                                                        rootView,
                                                        resourceId
                                                    ) != null
                                                ) {
                                                    resourceId = R.id.message_card
                                                    val messageCard = ViewBindings.findChildViewById<MessageCardView>(rootView, resourceId)
                                                    if (messageCard != null) {
                                                        resourceId = R.id.refresh_layout
                                                        val refreshLayout = ViewBindings.findChildViewById<com.selroria.basic.ui.RefreshLayout>(
                                                            rootView,
                                                            resourceId
                                                        )
                                                        if (refreshLayout != null) {
                                                            resourceId = R.id.todo_task_card
                                                            val todoTaskCard = ViewBindings.findChildViewById<TodoTaskCardView>(
                                                                rootView,
                                                                resourceId
                                                            )
                                                            if (todoTaskCard != null) {
                                                                // Arguments must follow FragmentHomeBinding's
                                                                // constructor order. constraintRoot is passed first
                                                                // and sixth, so both of those arguments are the same
                                                                // root view.
                                                                return FragmentHomeBinding(
                                                                    constraintRoot,
                                                                    announceMoreTv,
                                                                    announceRv,
                                                                    commonModuleCard,
                                                                    entNameTv,
                                                                    constraintRoot,
                                                                    knowledgeCatalogTab,
                                                                    knowledgeCatalogTabGroup,
                                                                    knowledgeMoreTv,
                                                                    knowledgeRv,
                                                                    messageCard,
                                                                    refreshLayout,
                                                                    todoTaskCard
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the ID into its full
        // package:id/entry name; a missing message_card, for example, gives a name ending in
        // id/message_card.
        val resourceName = rootView.resources.getResourceName(resourceId)
        val missingId = "Missing required view with ID: ".plus(resourceName)
        // Inflating a layout that lacks any listed view fails right away, rather than producing a
        // binding that holds nulls.
        throw NullPointerException(missingId)
    }

}
