/*
 * Tests drive AppViewModel against a StubBackend: each test logs a user in on the stub, dispatches
 * intents and polls the view model's state flows with waitUntil until the asynchronous load
 * settles. setUp builds a fresh backend and repository for every test, and tearDown stops the
 * backend, so a route overridden with server.route lasts for one test only. AppConfig.tenantId is
 * global state, set before a load to choose the stored project. The helpers projects and change
 * wrap the init intent and the project switch, and each returns only once the matching state has
 * arrived.
 */
package com.selroria.builder.main.app

import com.selroria.basic.base.PageState
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.builder.main.StubBackend
import com.selroria.stub.StubServer
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class AppViewModelTest {
    private lateinit var backend: StubBackend
    private lateinit var viewModel: AppViewModel

    @Before
    fun setUp() {
        backend = StubBackend()
        // The repository gets the stub's org and base APIs and the stub application's data store,
        // which is where the switching test later reads the stored project id.
        viewModel = AppViewModel(AppRepository(backend.orgApi, backend.baseApi, backend.app.dataStore))
    }

    @After
    fun tearDown() = backend.stop()

    private fun projects(): GetProjectsSuccess {
        viewModel.dispatchIntent(AppInitRequest(false))
        // dispatchIntent returns before the load ends, so the helper polls until the projects
        // state is the success case; a failed load makes the wait time out instead.
        waitUntil("the projects") { viewModel.projectsState.value is GetProjectsSuccess }
        return viewModel.projectsState.value as GetProjectsSuccess
    }

    private fun sections(): List<SectionModule> {
        // The casts throw unless the sections state already holds a SectionModulesSuccess, so
        // callers wait for it first; the element type cannot be checked at runtime, hence the
        // suppressed warning.
        @Suppress("UNCHECKED_CAST")
        return (viewModel.sectionsState.value as SectionModulesSuccess).sectionModules as List<SectionModule>
    }

    private fun change(projectName: String, projects: GetProjectsSuccess) {
        // Clearing the page state first means the wait below sees only the outcome of this switch,
        // not the DataLoaded left behind by an earlier change.
        viewModel.stateFlow.value = null
        // single throws if no project, or more than one, has this name.
        viewModel.dispatchIntent(ChangeProject(projects.projects.single { it.name == projectName }))
        waitUntil("the modules of $projectName") {
            viewModel.stateFlow.value is PageState.DataLoaded || viewModel.stateFlow.value is PageState.ErrorState
        }
    }

    @Test
    fun projectsOfTheUserAndTheStoredOneChecked() {
        backend.login("zhangwei", "Zw@123456")
        // The stored tenant id is the second of the three returned projects, so the checked
        // position is its index, 1.
        AppConfig.tenantId = "pr-1001-02"
        val state = projects()
        assertEquals(listOf("pr-1001-01", "pr-1001-02", "pr-1001-03"), state.projects.map { it.id })
        assertEquals(1, state.defaultCheckedPosition)
    }

    @Test
    fun anUnknownStoredProjectChecksTheFirst() {
        backend.login("lina", "Ln@123456")
        // This user gets only two projects, so the stored id matches none of them and the position
        // falls back to 0.
        AppConfig.tenantId = "pr-1001-03"
        val state = projects()
        assertEquals(listOf("pr-1001-01", "pr-1001-02"), state.projects.map { it.id })
        assertEquals(0, state.defaultCheckedPosition)
    }

    @Test
    fun menusByBigCatalogAndSectionsBySmallCatalog() {
        backend.login("zhangwei", "Zw@123456")
        change("滨江花园二期住宅工程", projects())
        assertEquals(Success(listOf("质量管理", "安全管理", "进度管理", "劳务管理")), viewModel.menusState.value)
        // The first menu opens by itself.
        assertEquals(listOf("质量检查", "质量验收"), sections().map { it.section })
        assertEquals(listOf("质量检查", "实测实量"), sections()[0].modules.map { it.name })

        viewModel.dispatchIntent(ChangeMenu("安全管理"))
        // The wait keys on the first section's name because the sections state keeps the quality
        // sections until the safety menu's sections arrive.
        waitUntil("the safety sections") { sections().firstOrNull()?.section == "安全检查" }
        assertEquals(listOf("安全检查", "隐患治理"), sections().map { it.section })
        assertEquals(listOf("隐患整改", "危大工程"), sections()[1].modules.map { it.name })
    }

    @Test
    fun switchingProjectStoresItAndLoadsItsModules() {
        backend.login("zhangwei", "Zw@123456")
        val projects = projects()
        change("滨江花园二期住宅工程", projects)
        change("城东综合管廊工程", projects)
        // Index 1 is the same project the second change picked by name.
        assertEquals(CheckedProjectSuccess(projects.projects[1]), viewModel.projectsState.value)
        assertEquals("pr-1001-02", AppConfig.tenantId)
        // Reading the data store shows that the switch persisted the id, not only set it on
        // AppConfig.
        assertEquals("pr-1001-02", runBlocking { backend.app.dataStore.getFirstValue(PreferenceKeys.resIdKey) })
        // The module request went out for the new project (its resId header).
        assertEquals(Success(listOf("质量管理", "安全管理", "进度管理")), viewModel.menusState.value)
        // run yields the module names of the second safety section for the new project, so its
        // list is compared with the first project's.
        assertEquals(listOf("监测预警"), run {
            viewModel.dispatchIntent(ChangeMenu("安全管理"))
            waitUntil("the safety sections") { sections().size == 2 }
            sections()[1].modules.map { it.name }
        })
    }

    @Test
    fun aProjectWithoutModulesShowsTheEmptyState() {
        backend.login("zhangwei", "Zw@123456")
        change("科创园三号办公楼工程", projects())
        // A project with no modules ends in an ErrorState carrying the no-data text rather than in
        // DataLoaded.
        assertEquals(PageState.ErrorState("暂无数据"), viewModel.stateFlow.value)
    }

    @Test
    fun noProjectsShowsTheNoPermissionState() {
        backend.login("zhangwei", "Zw@123456")
        // The overridden route answers an empty JSON array, so the user has no projects at all.
        backend.server.route("GET", "ent-admin-org/biz/project") { com.google.gson.JsonArray() }
        viewModel.dispatchIntent(AppInitRequest(false))
        waitUntil("the error state") { viewModel.stateFlow.value is PageState.ErrorState }
        assertEquals(PageState.ErrorState("您没有项目权限，请联系系统管理员"), viewModel.stateFlow.value)
        // With an empty list no success is published and projectsState stays null.
        assertEquals(null, viewModel.projectsState.value)
    }

    @Test
    fun showingAgainReloadsOnlyAfterAFailedLoad() {
        backend.login("zhangwei", "Zw@123456")
        val calls = AtomicInteger()
        backend.server.route("GET", "ent-admin-org/biz/project") {
            // The first request is refused with status 500 and this message; every later request
            // gets one project, and calls counts how many requests arrived.
            if (calls.incrementAndGet() == 1) throw StubServer.Refusal(500, "项目服务暂不可用")
            com.google.gson.JsonArray().apply {
                add(com.google.gson.JsonObject().apply { addProperty("id", "pr-1001-01"); addProperty("name", "滨江花园二期住宅工程") })
            }
        }
        viewModel.dispatchIntent(AppInitRequest(false))
        waitUntil("the failure") { viewModel.stateFlow.value == PageState.ErrorState("项目服务暂不可用") }

        // AppInitRequest(true) after a failed load fetches again, which brings the count to 2.
        viewModel.dispatchIntent(AppInitRequest(true))
        waitUntil("the reload") { viewModel.projectsState.value is GetProjectsSuccess }
        assertEquals(2, calls.get())

        // After a good load, showing the tab again keeps what it has.
        viewModel.dispatchIntent(AppInitRequest(true))
        // The pause gives any reload time to reach the stub; ChangeMenu with a name that matches
        // no menu is then dispatched, and the test takes a non-null sections state as the sign
        // that both intents were handled, with the count still at 2.
        Thread.sleep(300)
        viewModel.dispatchIntent(ChangeMenu("none"))
        waitUntil("the intents handled") { viewModel.sectionsState.value != null }
        assertEquals(2, calls.get())
    }
}
