/*
 * Drives the address list and address editor activities under Robolectric against the app's own
 * Room table and preference DataStore, both reached through the application's Hilt component. Each
 * test seeds rows through the DAO and the selected id through the DataStore, builds an activity,
 * works its views, and then reads back the DAO, the DataStore or AppConfig. The DataStore is
 * emptied before every test. After every test the DataStore is settled and then the database is
 * closed. The last test starts its own StubServer to check that choosing a row redirects the app's
 * Retrofit client to it.
 */
package com.selroria.login.login.address

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.MainComponent
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFirstValue
import com.selroria.basic.datastore.putValue
import com.selroria.basic.room.dao.BuilderDao
import com.selroria.basic.room.entity.Address
import com.selroria.builder.BuilderApp
import com.selroria.login.R
import com.selroria.login.login.api.AuthApi
import com.selroria.stub.StubServer
import com.selroria.testing.settleDataStore
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AddressScreensTest {
    /**
     * These are getters, so each use fetches the application of the running test again instead of
     * holding one from construction.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The MainComponent is taken from the BuilderApp's generated Hilt component, and the DAO below
     * comes from its provider.
     */
    private val component get() = (app as BuilderApp).generatedComponent() as MainComponent
    private val dao get() = component.builderDaoProvider.get() as BuilderDao

    /**
     * Every test starts from an empty preference store, so an address id or base URL written by an
     * earlier test cannot change which row shows as checked.
     */
    @Before
    fun clearStore() = runBlocking<Unit> {
        app.dataStore.edit { it.clear() }
    }

    @After
    fun closeDatabase() {
        // settleDataStore runs first, and the DAO's database is closed after it.
        settleDataStore()
        dao.database.close()
    }

    /**
     * Reads the name text of each row by child index. Only views the RecyclerView has attached are
     * counted, so a list taller than the screen would report fewer rows than it holds.
     */
    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString()
    }

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned.
     */
    private fun openList(): AddressManageActivity =
        Robolectric.buildActivity(AddressManageActivity::class.java).setup().get()

    /** Clicks a row, then the action of the sheet with that label. */
    private fun rowAction(activity: AddressManageActivity, row: Int, label: String) {
        // Clicking the row opens the action sheet. ShadowDialog.getLatestDialog then gives the
        // most recently shown dialog, which is that sheet.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(row).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val actions = sheet.findViewById<RecyclerView>(R.id.rv_action)
        // The sheet fills its action list after it shows, so the test waits for its three items
        // before searching. single() fails if no item or more than one item carries the label.
        waitUntil("the action sheet") { actions.childCount == 3 }
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }.single { it.text == label }.performClick()
    }

    @Test
    fun listShowsSavedAddressesWithTheSelectedCheckedAndFollowsTheTable() {
        runBlocking {
            // Ids of 0 let the table assign them. The test expects 1 and 2, so the stored id 2
            // selects the second row.
            dao.insert(Address(0, "测试", "http://127.0.0.1:1/service"))
            dao.insert(Address(0, "生产", "http://127.0.0.1:2/service"))
            app.dataStore.putValue(PreferenceKeys.addressIdKey, 2)
        }
        val activity = openList()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("two rows") { list.childCount == 2 }
        // Rows appear in insertion order.
        assertEquals(listOf("测试", "生产"), rows(list))
        // Only the row whose id matches the stored address id shows the check mark: row 0 (id 1)
        // is hidden and row 1 (id 2) is visible.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.iv_checked).visibility)
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.iv_checked).visibility)
        // The row is inserted while the screen is open, so the new row only appears if the list
        // keeps following the table rather than reading it once.
        runBlocking { dao.insert(Address(0, "备用", "http://127.0.0.1:3/service")) }
        waitUntil("the new row") { list.childCount == 3 }
    }

    @Test
    fun addingValidatesThenInsertsAndCloses() {
        // The extra is an Address with id 0, which this test expects the editor to handle as a new
        // entry and insert.
        val intent = Intent(app, AddEditAddressActivity::class.java).putExtra("address", Address(0))
        val activity = Robolectric.buildActivity(AddEditAddressActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.et_address_name)
        val url = activity.findViewById<TextView>(R.id.et_address_url)
        val confirm = activity.findViewById<View>(R.id.btn_confirm)
        // Each triple holds a name, a URL and the expected toast. The cases are an empty name, an
        // empty URL, a URL without a scheme and a URL whose path does not end in /service; in each
        // case the other field is valid, so only one rule is broken.
        val toasts = listOf(
            Triple("", "http://127.0.0.1/service", "请输入服务名称"),
            Triple("本机", "", "请输入服务地址"),
            Triple("本机", "127.0.0.1/service", "请输入正确的服务地址"),
            Triple("本机", "http://127.0.0.1/api", "服务地址必须以 /service 结尾"),
        )
        for ((n, u, toast) in toasts) {
            name.text = n
            url.text = u
            confirm.performClick()
            // Each expected message differs from the previous one, so a stale toast cannot satisfy
            // the wait.
            waitUntil("toast $toast") { ShadowToast.getTextOfLatestToast() == toast }
        }
        name.text = "本机"
        // A name plus a URL with a scheme, a port and the /service ending passes all four checks.
        url.text = "http://127.0.0.1:8089/service"
        confirm.performClick()
        waitUntil("the editor to close") { activity.isFinishing }
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast())
        // A single row shows that none of the rejected attempts inserted anything.
        assertEquals(listOf("本机"), runBlocking { dao.getAll() }.map { it.name })
    }

    @Test
    fun editingTheSelectedAddressSavesItsUrlAsTheServerAddress() {
        runBlocking {
            // This row is expected to get id 1, which is also stored as the selected address.
            dao.insert(Address(0, "旧", "http://127.0.0.1:1/service"))
            app.dataStore.putValue(PreferenceKeys.addressIdKey, 1)
        }
        val edited = Address(1, "新", "http://127.0.0.1:9/service")
        // The extra carries id 1, so the editor updates that row instead of adding one, and its
        // name field starts with the old name.
        val intent = Intent(app, AddEditAddressActivity::class.java).putExtra("address", Address(1, "旧", "http://127.0.0.1:1/service"))
        val activity = Robolectric.buildActivity(AddEditAddressActivity::class.java, intent).setup().get()
        assertEquals("旧", activity.findViewById<TextView>(R.id.et_address_name).text.toString())
        activity.findViewById<TextView>(R.id.et_address_name).text = edited.name
        activity.findViewById<TextView>(R.id.et_address_url).text = edited.url
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil("the editor to close") { activity.isFinishing }
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast())
        // Comparing whole Address values checks that the row kept id 1, took the new name and URL,
        // and gained no sibling row.
        assertEquals(listOf(edited), runBlocking { dao.getAll() })
        // Because the edited row is the selected one, its new URL is also written under
        // baseUrlKey.
        assertEquals(edited.url, runBlocking { app.dataStore.getFirstValue(PreferenceKeys.baseUrlKey) })
    }

    @Test
    fun deletingTheSelectedAddressResetsTheSelection() {
        runBlocking {
            dao.insert(Address(0, "测试", "http://127.0.0.1:1/service"))
            app.dataStore.putValue(PreferenceKeys.addressIdKey, 1)
        }
        val activity = openList()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("the row") { list.childCount == 1 }
        rowAction(activity, 0, "删除")
        // android.R.id.button1 is the positive button of the confirmation dialog that follows the
        // delete action.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        waitUntil("the row to go") { list.childCount == 0 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Deleting the selected row resets the stored id to -1. That write lands asynchronously,
        // so the test polls for it.
        waitUntil("the selection reset") { runBlocking { app.dataStore.getFirstValue(PreferenceKeys.addressIdKey) } == -1 }
    }

    @Test
    fun selectingARowMakesEveryRequestGoToThatServer() {
        // Port 0 lets the stub take any free port, and its baseUrl() becomes the row's URL.
        val stub = StubServer(0).start()
        try {
            runBlocking { dao.insert(Address(0, "本机", stub.baseUrl())) }
            val activity = openList()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            waitUntil("the row") { list.childCount == 1 }
            rowAction(activity, 0, "设为当前服务")
            waitUntil("the list to close") { activity.isFinishing }
            // The only row has id 1, which selecting it stores.
            assertEquals(1, runBlocking { app.dataStore.getFirstValue(PreferenceKeys.addressIdKey) })
            assertEquals(stub.baseUrl(), runBlocking { app.dataStore.getFirstValue(PreferenceKeys.baseUrlKey) })
            // The in-memory AppConfig.baseUrl is updated together with the stored value.
            assertEquals(stub.baseUrl(), AppConfig.baseUrl)
            // The app's own client, built for its default host, now reaches the stub.
            val api = (component.retrofitProvider.get() as Retrofit).create(AuthApi::class.java)
            val version = runBlocking { api.getLoginVersion() }
            // A successful login-version response shows that the request reached the stub's
            // address.
            assertTrue(version.isSuccessful)
        } finally {
            // The stub is stopped in finally, so a failed assertion does not leave its server
            // running.
            stub.stop()
        }
    }
}
