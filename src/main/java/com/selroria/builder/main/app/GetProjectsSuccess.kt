package com.selroria.builder.main.app

import com.selroria.common.business.org.Project

/**
 * App state carrying the loaded projects and the index to check first.
 */
data class GetProjectsSuccess(val projects: List<Project>, val defaultCheckedPosition: Int) :
    AppStateMarker
