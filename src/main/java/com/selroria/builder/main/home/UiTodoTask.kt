/*
 * Carries six of the to-do task's fields, all nullable, with no defaults.
 */
package com.selroria.builder.main.home

data class UiTodoTask(
    val id: String?,
    val type: Int?,
    val title: String?,
    val moduleName: String?,
    val moduleIcon: String?,
    val createTime: Long?,
)
