package com.selroria.builder.main.home

/** Common modules are loading. */
object Loading : CommonModuleSectionState

/** No common modules (or their load failed): the card shows only the add entry. */
object NoCommonModules : CommonModuleSectionState

/** To-dos are loading. */
object TodoLoading : TodoSectionState

/** Unread messages are loading. */
object MessageLoading : MessageSectionState

/** Announcements are loading. */
object AnnounceListLoading : AnnounceSectionState

/** Knowledge catalogs are loading. */
object KnowledgeCatalogLoading : KnowledgeCatalogSectionState

/** The selected catalog's knowledge items are loading. */
object KnowledgeListLoading : KnowledgeListSectionState
