/*
 * Drives MainActivity under Robolectric against a StubBackend, taking most expected values from
 * the server's seed JSON rather than fixed copies, so the assertions follow whatever the seed
 * holds. Before each test, start() builds a fresh backend, logs the seed user in and resets
 * UpdateState; stop() shuts the backend down after. Every test opens the screen through main().
 * Most then poll with waitUntil, because the tabs and cards load asynchronously after setup. The
 * helpers locate the single HomeFragment, read the titles of laid-out list rows, and filter the
 * seed's messages. Several tests edit the seed or DataStore mid-test and wait for the screen to
 * react.
 */
package com.selroria.builder.main

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.basic.router.H5Param
import com.selroria.builder.R
import com.selroria.builder.main.app.AppFragment
import com.selroria.builder.main.home.HomeFragment
import com.selroria.builder.main.me.MeFragment
import com.selroria.login.update.UpdateState
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The main screen and its home tab, logged in as zhangwei against the stub. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Reassigned in start(), so each test gets its own server and a DataStore that StubBackend's
     * init has just cleared.
     */
    private lateinit var backend: StubBackend
    /**
     * A getter, so it always reads the seed of the current backend. Tests edit this JSON in place
     * and then expect the server's later answers to reflect those edits.
     */
    private val seed get() = backend.server.seed

    @Before
    fun start() {
        backend = StubBackend()
        backend.login("zhangwei@demo", "Zw@123456")
        // UpdateState is shared across tests, so an appUpdateInfo left by an earlier test would
        // otherwise carry into this one.
        UpdateState.appUpdateInfo = null
    }

    @After
    fun stop() = backend.stop()

    /**
     * setup() takes the activity through create, start and resume, so its fragments are attached
     * and their loads have started when this returns.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * single() fails the test unless exactly one HomeFragment is attached.
     */
    private fun home(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * Counts only rows laid out as children, not every adapter item. mapNotNull drops a row that
     * lacks the given TextView, so five children of which one has no title_tv yield four strings.
     */
    private fun rows(list: RecyclerView, id: Int = R.id.title_tv): List<String> = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(id)?.text?.toString()
    }

    /**
     * Unread messages that are addressed to the seed user's id and sent on the app channel, in
     * seed order. It re-reads the seed on every call, so it sees messages that the server later
     * marks read.
     */
    private fun unread(): List<JsonObject> = seed.getAsJsonArray("messages").map { it.asJsonObject }
        .filter { it["to"].asString == "tu-1001-zhangwei" && it["readStatus"].asString == "unread" && it.getAsJsonArray("channels").any { c -> c.asString == "app" } }

    private fun messageList(activity: MainActivity) = home(activity).binding.messageCard.findViewById<RecyclerView>(R.id.message_rv)

    @Test
    fun startLoadsTheSessionAndFollowsTheSelectedProject() {
        // Stored before the activity exists, so startup finds this project already selected.
        runBlocking { backend.app.dataStore.putValue(PreferenceKeys.resIdKey, "pr-1001-01") }
        val activity = main()
        waitUntil("the current user") { AppConfig.currentUser?.tenantId == "t-1001" }
        // AppConfig.accessToken is compared with the seed's loginVersion, so the login version is
        // expected to land in that field.
        waitUntil("the login version") { AppConfig.accessToken == seed["loginVersion"].asString }
        // single() requires exactly one startup logo for the tenant. Its fileUUID is both the
        // stored preference value and the file name.
        val uuid = seed.getAsJsonArray("startupLogos").map { it.asJsonObject }.single { it["tenantId"].asString == "t-1001" }["fileUUID"].asString
        waitUntil("the logo uuid stored") { runBlocking { backend.app.dataStore.getFirstValue(PreferenceKeys.logoUuidKey) } == uuid }
        // The logo must be saved in the external files dir as the uuid plus .png, and must not be
        // empty.
        assertTrue(File(activity.getExternalFilesDir(null), "$uuid.png").length() > 0)
        // AppConfig.tenantId takes the stored project id, not the user's tenant id, which the
        // earlier wait checked separately.
        assertEquals("pr-1001-01", AppConfig.tenantId)
        // Changing the preference after startup must reach AppConfig with no restart, so the
        // activity has to keep observing it.
        runBlocking { backend.app.dataStore.putValue(PreferenceKeys.resIdKey, "pr-1001-02") }
        waitUntil("the project followed") { AppConfig.tenantId == "pr-1001-02" }
    }

    @Test
    fun bottomNavigationSwitchesTabsThatKeepTheirState() {
        val activity = main()
        val nav = activity.binding.bottomNavigation
        val fragments = activity.supportFragmentManager.fragments
        val homeTab = fragments.filterIsInstance<HomeFragment>().single()
        val appTab = fragments.filterIsInstance<AppFragment>().single()
        val meTab = fragments.filterIsInstance<MeFragment>().single()
        // Order is home, app, me. All three fragments are attached from the start, and only the
        // home tab is shown.
        assertEquals(listOf(false, true, true), listOf(homeTab, appTab, meTab).map { it.isHidden })
        nav.selectedItemId = R.id.main_app
        assertEquals(listOf(true, false, true), listOf(homeTab, appTab, meTab).map { it.isHidden })
        nav.selectedItemId = R.id.main_me
        assertEquals(listOf(true, true, false), listOf(homeTab, appTab, meTab).map { it.isHidden })
        nav.selectedItemId = R.id.main_home
        assertFalse(homeTab.isHidden)
        // The same fragment and the same binding come back, so tab switches hide and show
        // fragments rather than recreating them or their views.
        assertSame(homeTab, home(activity))
        assertSame(homeTab.binding, home(activity).binding)
    }

    @Test
    fun backTellsHowToLeaveThenLeavesOnTheSecond() {
        val activity = main()
        // The first press only shows the hint toast and leaves the activity running.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The second press, made straight after the first, finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeShowsTheTenantAndEverySectionFromTheServer() {
        val activity = main()
        val binding = home(activity).binding
        waitUntil("the tenant name") { binding.entNameTv.text.toString() == "华东建设集团有限公司" }
        val messages = messageList(activity)
        // Exactly five rows are expected, so the seed must hold at least five unread messages for
        // this user.
        waitUntil("the messages") { messages.childCount == 5 }
        // Compared as sets, so row order does not matter. take(5) assumes the five shown are the
        // first five unread messages in seed order.
        assertEquals(unread().take(5).map { it["title"].asString }.toSet(), rows(messages).toSet())
        // The label counts all unread messages, not only the five shown. With seven unread, it
        // reads 7 followed by the suffix.
        assertEquals("${unread().size}条新消息", binding.messageCard.findViewById<TextView>(R.id.message_more_tv).text.toString())
        val todos = binding.todoTaskCard.findViewById<RecyclerView>(R.id.todo_task_rv)
        waitUntil("the to-dos") { todos.childCount > 0 && rows(todos).isNotEmpty() }
        waitUntil("the announcements") { binding.announceRv.childCount > 0 }
        // Tab names are the tenant's knowledge catalogs ordered by their sort field, so the tabs
        // must follow that order.
        val catalogs = seed.getAsJsonArray("knowledgeCatalogs").map { it.asJsonObject }
            .filter { it["tenantId"].asString == "t-1001" }.sortedBy { it["sort"].asInt }.map { it["name"].asString }
        waitUntil("the catalog tabs") { binding.knowledgeCatalogTab.tabCount == catalogs.size }
        assertEquals(catalogs, (0 until catalogs.size).map { binding.knowledgeCatalogTab.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, binding.knowledgeCatalogTabGroup.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun commonModulesShowTheirOwnIconsAndADotAPageThatFollowsThePager() {
        // Edits the seed user's list of common module ids in place. With the four ids added, the
        // modules fill two pages, and the first page holds eight.
        val ids = seed.getAsJsonObject("commonModules").getAsJsonArray("tu-1001-zhangwei")
        listOf("mod-1001-02", "mod-1001-03", "mod-1001-05", "mod-1001-06").forEach(ids::add)
        val card = home(main()).binding.commonModuleCard.binding
        waitUntil("two pages") { card.commonModuleVp.adapter?.itemCount == 2 }
        // The pager's first child is its inner RecyclerView, and that view's first child is page
        // one, which holds the module grid.
        fun grid() = (card.commonModuleVp.getChildAt(0) as RecyclerView).getChildAt(0)?.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the first page") { grid()?.childCount == 8 }
        // Each icon is the module's colour around a white centre.
        val modules = seed.getAsJsonArray("modules").map { it.asJsonObject }
        // The colour expected for each of the first eight ids, found by matching the id element
        // against each seed module's id.
        val colours = ids.take(8).map { id -> Color.parseColor(modules.single { it["id"] == id }["iconColor"].asString) }
        // Samples a pixel at one fifth of the width and half the height, which falls on the
        // coloured ring rather than the white centre. NATIVE graphics mode makes Robolectric
        // render real pixels.
        fun shown(i: Int) = (grid()!!.getChildAt(i).findViewById<ImageView>(R.id.module_iv).drawable as? BitmapDrawable)
            ?.bitmap?.let { it.getPixel(it.width / 5, it.height / 2) }
        waitUntil("the module icons") { (0 until 8).all { shown(it) == colours[it] } }
        // With at least two distinct colours, one default colour applied to every icon could not
        // pass the check above.
        assertTrue(colours.toSet().size > 1)
        val dots = card.commonModuleIndicator
        assertEquals(View.VISIBLE, dots.visibility)
        // The current page's dot is the wide one.
        val row = dots.getChildAt(0) as ViewGroup
        // Each dot is the first child of a holder inside the row. Its layout width marks which
        // page is current.
        fun widths() = (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(0).layoutParams.width }
        waitUntil("a dot a page, the first wide") { widths().size == 2 && widths()[0] > widths()[1] }
        // Passing false jumps to page two without a smooth scroll.
        card.commonModuleVp.setCurrentItem(1, false)
        waitUntil("the second dot wide") { widths()[1] > widths()[0] }
    }

    @Test
    fun tappingAMessageMarksItReadAndOpensItsPage() {
        val activity = main()
        val messages = messageList(activity)
        waitUntil("the messages") { messages.childCount == 5 }
        val title = rows(messages)[0]
        // Maps the first shown title back to its seed id. single() needs titles to be unique among
        // unread messages.
        val id = unread().single { it["title"].asString == title }["id"].asString
        messages.getChildAt(0).performClick()
        // Waits until the seed no longer lists the id as unread, so the click must reach the
        // server before the test goes on.
        waitUntil("the message read on the server") { unread().none { it["id"].asString == id } }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.selroria.h5.H5Activity", started.component!!.className)
        val param = started.getSerializableExtra("param") as H5Param
        // The web page's url ends with the message view route carrying this message's id.
        assertTrue(param.url.endsWith("/workbench-h5/#/home/workbench/message/view?id=$id"))
        assertEquals(title, param.title)
    }

    @Test
    fun pullToRefreshReloadsTheSections() {
        val activity = main()
        val binding = home(activity).binding
        val messages = messageList(activity)
        waitUntil("the messages") { messages.childCount == 5 }
        val before = unread().size
        // Marks one message read directly in the seed, so only a reload can show the count
        // dropping by one.
        unread().first().addProperty("readStatus", "read")
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection. Calling onRefresh then does what a pull gesture would trigger.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        waitUntil("the new count") {
            binding.messageCard.findViewById<TextView>(R.id.message_more_tv).text.toString() == "${before - 1}条新消息"
        }
        // The sections must also clear the refreshing flag once the reload finishes.
        waitUntil("the spinner gone") { !binding.refreshLayout.isRefreshing }
    }
}
