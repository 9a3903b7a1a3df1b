/*
 * Serializable to-do task record whose properties are all nullable and default to null, so
 * kotlinx.serialization can decode input that omits any key, and callers can build partial
 * instances by naming only the arguments they have.
 */
package com.selroria.builder.main.home

import com.selroria.basic.network.Unknown
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 *待办任务
 */
@Serializable
@Keep
data class TodoTask(
    val id: String? = null,
    val businessType: String? = null, //业务类型
    val businessId: String? = null,
    val moduleName: String? = null,  //一级分类名称
    val moduleIcon: String? = null,
    val type: Int? = null,  //分类ID，二级分类
    val title: String? = null,
    val resId: String? = null,
    val sectionId: String? = null,
    val sectionName: String? = null,  //分组名
    val projectName: String? = null,
    val creator: String? = null,
    val createTime: Long? = null,
    val requireCompleteTime: Long? = null,
    val delay: Int? = null,
    val processStatus: String? = null,  //处理状态
    val extend: Unknown? = null
) {
    companion object;
}
