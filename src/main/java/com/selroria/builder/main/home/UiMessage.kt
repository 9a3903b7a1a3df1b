package com.selroria.builder.main.home

/**
 * 消息模块
 * id:知会id
 * title:头部通知
 * noticeTime:通知时间
 * moduleIcon:通知类别图标
 * moduleName:通知类别标题
 */
data class UiMessage(
    val id: String?, val title: String?, val noticeTime: Long?, val moduleName: String?, val moduleIcon: String?,
)
