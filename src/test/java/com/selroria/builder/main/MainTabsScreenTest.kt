/*
 * Drives the App and Me tabs of MainActivity under Robolectric against a StubBackend, which is
 * stopped after each test. openTab logs in before building the activity and then selects a
 * bottom-navigation item. A project id stored in DataStore or a server route set earlier is
 * therefore already in place when the tab first loads. The App tests read the project popup, the
 * menus, the sections and the module grid, and check the stored project id. stateHint waits for
 * the basic module's hint view, which shows the no-permission and empty states. The Me test reads
 * the profile fields and follows the settings link.
 */
package com.selroria.builder.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.basic.datastore.dataStore
import com.selroria.builder.R
import com.selroria.builder.main.app.AppFragment
import com.selroria.builder.main.me.MeFragment
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.selroria.basic.R as BasicR

/** The App and Me tabs of the main screen, logged in against the stub. */
@RunWith(RobolectricTestRunner::class)
class MainTabsScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server and a DataStore
     * cleared by StubBackend's init.
     */
    private val backend = StubBackend()

    @After
    fun tearDown() = backend.stop()

    private fun openTab(tab: Int, account: String = "zhangwei", password: String = "Zw@123456"): MainActivity {
        // The login happens before setup(), so the token is already held when the activity starts
        // its loads.
        backend.login(account, password)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation)
            .selectedItemId = tab
        return activity
    }

    private fun appFragment(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<AppFragment>().single()

    /**
     * Every laid-out row must contain the TextView; a row without it makes findViewById return
     * null, and the text access throws.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(id).text.toString()
    }

    private fun stateHint(fragment: AppFragment): String {
        // hint_tv comes from the basic module's resources, so it is looked up through BasicR.
        val hint = fragment.requireView().findViewById<TextView>(BasicR.id.hint_tv)
        // Waits until the hint is visible and has text, since it appears only after the project or
        // module load settles.
        waitUntil("the state hint") { hint.isShown && hint.text.isNotEmpty() }
        return hint.text.toString()
    }

    @Test
    fun appTabListsProjectsWithTheCurrentCheckedAndItsModules() {
        // Stores the second project before opening, so the tab should select it rather than the
        // first.
        runBlocking { backend.app.dataStore.putValue(PreferenceKeys.resIdKey, "pr-1001-02") }
        val fragment = appFragment(openTab(R.id.main_app))
        val title = fragment.requireView().findViewById<TextView>(R.id.change_project_tv)
        waitUntil("the current project") { title.text == "城东综合管廊工程" }
        val popup = fragment.projectPopup.value
        assertEquals(listOf("滨江花园二期住宅工程", "城东综合管廊工程", "科创园三号办公楼工程"), popup.adapter.items.map { it.name })
        // Position 1 is the stored project, second of the three listed.
        assertEquals(1, popup.checkedPosition)
        val menus = fragment.requireView().findViewById<RecyclerView>(R.id.menu_rv)
        waitUntil("the menus") { menus.childCount == 3 }
        assertEquals(listOf("质量管理", "安全管理", "进度管理"), texts(menus, R.id.module_menu_name_tv))
        val sections = fragment.requireView().findViewById<RecyclerView>(R.id.module_rv)
        waitUntil("the sections") { sections.childCount == 1 }
        assertEquals(listOf("质量检查"), texts(sections, R.id.module_section_tv))
        // The row's nested RecyclerView shares the id module_rv with the outer list. Searching
        // from the row finds the inner grid.
        val grid = sections.getChildAt(0).findViewById<RecyclerView>(R.id.module_rv)
        waitUntil("the module grid") { grid.childCount == 1 }
        assertEquals(listOf("质量检查"), texts(grid, R.id.module_tv))
    }

    @Test
    fun pickingAProjectStoresItAndLoadsItsModules() {
        val fragment = appFragment(openTab(R.id.main_app))
        val view = fragment.requireView()
        // With no project stored, the tab selects the first of the list.
        waitUntil("the first project") { view.findViewById<TextView>(R.id.change_project_tv).text == "滨江花园二期住宅工程" }
        view.findViewById<View>(R.id.project_container).performClick()
        val popup = fragment.projectPopup.value
        assertEquals(true, popup.isShowing)
        val rows = popup.contentView.findViewById<RecyclerView>(BasicR.id.recycler_view)
        waitUntil("the project rows") { rows.childCount == 3 }
        // Tapping the second row both closes the popup and selects that project.
        rows.getChildAt(1).performClick()
        assertEquals(false, popup.isShowing)
        // The choice is written to DataStore asynchronously, so the test polls until the stored id
        // changes.
        waitUntil("the project stored") {
            runBlocking { backend.app.dataStore.getFirstValue(PreferenceKeys.resIdKey) } == "pr-1001-02"
        }
        assertEquals("城东综合管廊工程", view.findViewById<TextView>(R.id.change_project_tv).text.toString())
        val menus = view.findViewById<RecyclerView>(R.id.menu_rv)
        waitUntil("the menus of the new project") { texts(menus, R.id.module_menu_name_tv) == listOf("质量管理", "安全管理", "进度管理") }
    }

    @Test
    fun noProjectsShowsNoPermission() {
        // An empty project list from the server must produce the no-permission hint.
        backend.server.route("GET", "ent-admin-org/biz/project") { JsonArray() }
        assertEquals("您没有项目权限，请联系系统管理员", stateHint(appFragment(openTab(R.id.main_app))))
    }

    @Test
    fun aProjectWithoutModulesShowsTheEmptyState() {
        // The third project has no modules in the seed, which gives the empty-state hint rather
        // than the no-permission one.
        runBlocking { backend.app.dataStore.putValue(PreferenceKeys.resIdKey, "pr-1001-03") }
        assertEquals("暂无数据", stateHint(appFragment(openTab(R.id.main_app))))
    }

    @Test
    fun meTabShowsTheUserAndOpensSettings() {
        val activity = openTab(R.id.main_me)
        val view = activity.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().requireView()
        val name = view.findViewById<TextView>(R.id.nickname_tv)
        waitUntil("the user") { name.text == "张伟" }
        assertEquals("用户名：zhangwei@demo", view.findViewById<TextView>(R.id.username_tv).text.toString())
        assertEquals("工程管理部", view.findViewById<TextView>(R.id.org_tv).text.toString())
        assertEquals("项目总监", view.findViewById<TextView>(R.id.post_tv).text.toString())
        assertEquals("13800138001", view.findViewById<TextView>(R.id.mobile_tv).text.toString())
        val avatar = view.findViewById<android.widget.ImageView>(R.id.avatar_iv)
        // The avatar image arrives after the text fields, so it is polled separately.
        waitUntil("the avatar") { avatar.drawable != null }
        assertNotNull(avatar.drawable)
        view.findViewById<View>(R.id.setting_layout).performClick()
        // The settings cell starts SettingActivity by class name, checked through the intent
        // Robolectric recorded.
        assertEquals("com.selroria.builder.main.setting.SettingActivity",
            shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
