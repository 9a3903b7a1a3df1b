package com.selroria.builder.main.app

/**
 * Pairs a section title with the Modules listed under it.
 */
data class SectionModule(val section: String, val modules: List<Module>)
