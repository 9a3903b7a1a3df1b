package com.selroria.builder.main.home

/** Common modules are loading. */
object Loading : HomeState

/** No common modules (or their load failed): the card shows only the add entry. */
object NoCommonModules : HomeState

/** To-dos are loading. */
object AnnouncePageLoading : HomeViewMarker

/** Unread messages are loading. */
object KnowledgePageLoading : HomeEffectMarker

/** Announcements are loading. */
object AnnounceListLoading : HomeStateMarker

/** Knowledge catalogs are loading. */
object KnowledgeCatalogLoading : HomeDataMarker

/** The selected catalog's knowledge items are loading. */
object KnowledgeListLoading : HomeEventMarker
