@file:JvmName("AdapterStates")

package com.selroria.builder.main.home

import com.chad.library.adapter4.BaseQuickAdapter
import com.selroria.basic.ui.StateView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A home list whose adapter has a StateView shows its loading, its items or, with none, its empty
 * or error text in that view.
 */
fun <T : Any> BaseQuickAdapter<T, *>.showLoadingState() {
    submitList(emptyList())
    (stateView as? StateView)?.showLoadingState()
}

/** Shows the items; a null or empty list shows the empty text. */
fun <T : Any> BaseQuickAdapter<T, *>.showList(list: List<T>?) {
    (stateView as? StateView)?.showEmptyState(null)
    submitList(list ?: emptyList())
}

/** Clears the items and shows the error text. */
fun <T : Any> BaseQuickAdapter<T, *>.showErrorState(error: String) {
    submitList(emptyList())
    (stateView as? StateView)?.showEmptyState(error)
}

/** A list item's date as yyyy-MM-dd; a missing time shows as "-". */
fun formatDate(time: Long?): String =
    if (time == null) "-" else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
