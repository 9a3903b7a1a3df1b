package com.selroria.builder.main.home

/** Loads every section of the home tab: on first show and on pull to refresh. */
object LoadHomeData : HomeAction

/** Reloads the section last marked by HomeSetReadyToRefresh, once the tab shows again. */
object RefreshSection : HomeAction
