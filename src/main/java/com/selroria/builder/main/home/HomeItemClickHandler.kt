/*
 * Opens a workbench H5 page for a tapped home list item. With caseIndex 0 the item is a Knowledge,
 * and with any other value it is an Announce; in both cases the URL is built from baseOrigin and
 * the item's id.
 */
package com.selroria.builder.main.home

import com.selroria.basic.data.AppConfig
import com.selroria.basic.router.H5Param
import com.selroria.basic.router.openWebPage

class HomeItemClickHandler(val fragment: HomeFragment, val caseIndex: Int) : (Any, Int) ->
Unit {
  override fun invoke(item: Any, position: Int) {
    when (caseIndex) {
      0 -> {
        val knowledge = item as Knowledge
        openWebPage(
          fragment.requireContext(), H5Param(
            AppConfig.baseOrigin + "/workbench-h5/#/home/workbench/knowledge/view" + "?id=" + knowledge.id,
            knowledge.title ?: "")
        )
      }
      else -> {
        val announce = item as Announce
        openWebPage(
          this.fragment.requireContext(), H5Param(
            AppConfig.baseOrigin + "/workbench-h5/#/home/workbench/notice/view" + "?id=" + announce.id,
            announce.title ?: "")
        )
      }
    }
  }
}
