/*
 * Wraps the organisation API, the builder API and the preferences store so the view model gets
 * plain lists, with null response data turned into an empty list. fetchAppModules first records
 * the chosen project's id in the datastore and in AppConfig.tenantId and only then requests
 * modules, so the module request follows that selection.
 */
package com.selroria.builder.main.app

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.putValue
import com.selroria.builder.main.home.BuilderBaseApi
import com.selroria.common.api.EntAdminOrgApi
import com.selroria.common.business.org.Project

class AppRepository constructor(
    val orgApi: EntAdminOrgApi,
    val baseApi: BuilderBaseApi,
    val datastore: DataStore<Preferences>
) {
    suspend fun fetchCommonModules(): List<Module> {
        return baseApi.getCommonModules().data.orEmpty()
    }

    suspend fun fetchProjects(): List<Project> {
        return orgApi.getProjects().data.orEmpty()
    }

    suspend fun fetchAppModules(project: Project): List<Module> {
        // A null project id is stored as an empty string in both places.
        datastore.putValue(PreferenceKeys.resIdKey, project.id ?: "")
        AppConfig.tenantId = project.id ?: ""
        return baseApi.getAppModules().data.orEmpty()
    }
}
