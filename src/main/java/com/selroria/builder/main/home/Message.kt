package com.selroria.builder.main.home

import com.selroria.basic.network.Unknown
import kotlinx.serialization.Serializable

/**
 *
 *自定义消息体
 */
@Serializable
data class Message(
    val id:String? = null,//公告id
    val businessType: String? = null,
    val businessId: String? = null,
    val moduleName: String? = null,
    val moduleIcon: String? = null,
    val title: String? = null,
    val body:String? = null,
    val readStatus:String? = null,
    val resId:String? = null,
    val sectionId:String? = null,
    val sectionName:String? = null,
    val projectName:String? = null,
    val noticeTime: Long? = null,
    val extend: Unknown? = null,
    val processStatus: String? = null,
)
