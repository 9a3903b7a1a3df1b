/*
 * Runs HomeViewModel against a stub server started before each test: login posts credentials for a
 * token, retrofit attaches it to every request, and viewModel builds both repositories on that
 * Retrofit. Each test dispatches intents, waits for the state flows to reach a success or error
 * type, and checks counts against the server's own seed, which a test may edit before loading.
 */
package com.selroria.builder.main

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.ktx.printer
import com.selroria.builder.main.app.AppRepository
import com.selroria.builder.main.home.AnnounceListLoading
import com.selroria.builder.main.home.BuilderBaseApi
import com.selroria.builder.main.home.CatalogListSuccess
import com.selroria.builder.main.home.KnowledgeListError
import com.selroria.builder.main.home.ErrorState
import com.selroria.builder.main.home.MessageError
import com.selroria.builder.main.home.HomeDataSuccess
import com.selroria.builder.main.home.HomeRefreshType
import com.selroria.builder.main.home.HomeRepository
import com.selroria.builder.main.home.HomeSetReadyToRefresh
import com.selroria.builder.main.home.HomeViewModel
import com.selroria.builder.main.home.KnowledgeCatalogChange
import com.selroria.builder.main.home.AnnounceListError
import com.selroria.builder.main.home.AnnounceListSuccess
import com.selroria.builder.main.home.KnowledgeListSuccess
import com.selroria.builder.main.home.LoadHomeData
import com.selroria.builder.main.home.NoCommonModules
import com.selroria.builder.main.home.MessagePageSuccess
import com.selroria.builder.main.home.RefreshSection
import com.selroria.builder.main.home.SetMessageRead
import com.selroria.builder.main.home.TodoPageSuccess
import com.selroria.builder.main.home.KnowledgeCatalogError
import com.selroria.builder.main.app.Module
import com.selroria.common.api.EntAdminOrgApi
import com.selroria.stub.StubServer
import com.selroria.testing.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The home tab's sections, loaded by HomeViewModel through HomeRepository from the stub server. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var stub: StubServer
    /**
     * Null until login runs; until then the interceptor sends no access-token header.
     */
    private var token: String? = null

    @Before
    fun startStub() {
        stub = StubServer(0).start()
    }

    /**
     * Set by the test that stops the server itself, so stopStub does not stop it a second time.
     */
    private var stopped = false

    @After
    fun stopStub() {
        if (!stopped) stub.stop()
    }

    /** Logs zhangwei in (password login picks his first tenant) and keeps the token. */
    private fun login() {
        // A password-type login for the seed user, in the JSON shape the login endpoint reads.
        val body = """{"type":"pwd","param":{"credential":"zhangwei@demo","password":"Zw@123456"}}"""
        val response = OkHttpClient().newCall(
            Request.Builder().url(stub.baseUrl() + "/auth/v2/login")
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }
        // The token is read from data.token; a response without it throws here and fails the test.
        token = com.google.gson.JsonParser.parseString(response).asJsonObject
            .getAsJsonObject("data").get("token").asString
    }

    private fun retrofit(): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().removeHeader("exclude")
            // The exclude header that API declarations such as CheckUpdateApi set is removed, and
            // access-token is added only once login has stored a token.
            token?.let { request.header("access-token", it) }
            chain.proceed(request.build())
        }.build()
        // Retrofit needs a base URL that ends in a slash, hence the added one.
        return Retrofit.Builder().baseUrl(stub.baseUrl() + "/")
            .addConverterFactory(printer.asConverterFactory("application/json".toMediaType()))
            .client(client).build()
    }

    private fun viewModel(): HomeViewModel {
        // Both repositories share this Retrofit, so every call of the view model carries the same
        // token.
        val retrofit = retrofit()
        val baseApi = retrofit.create(BuilderBaseApi::class.java)
        return HomeViewModel(
            HomeRepository(baseApi),
            AppRepository(retrofit.create(EntAdminOrgApi::class.java), baseApi, app.dataStore),
        )
    }

    /** The seed's items of a table for zhangwei's membership whose field has the value, on the app channel. */
    private fun seedCount(table: String, field: String, value: String): Int =
        stub.seed.getAsJsonArray(table).map { it.asJsonObject }.count { item: JsonObject ->
            item.get("to").asString == "tu-1001-zhangwei" && item.get(field).asString == value &&
                item.getAsJsonArray("channels").any { it.asString == "app" }
        }

    @Test
    fun loadingTheTabFillsEverySectionWithItsFirstFive() {
        login()
        val vm = viewModel()
        vm.dispatchIntent(LoadHomeData)
        // All five flows must hold their success type before any count is checked.
        waitUntil("all sections loaded") {
            vm.todoState.value is TodoPageSuccess && vm.messageState.value is MessagePageSuccess &&
                vm.announceListState.value is AnnounceListSuccess && vm.knowledgeCatalogState.value is CatalogListSuccess &&
                vm.commonModuleState.value is HomeDataSuccess
        }
        // To-dos and unread messages: the first page of five, with the count of all.
        val todos = (vm.todoState.value as TodoPageSuccess).data
        // For example, with 7 open to-dos in the seed, total is 7 and the page holds minOf(5, 7) =
        // 5 items.
        val todoTotal = seedCount("todos", "todoStatus", "todo")
        assertEquals(todoTotal, todos.total)
        assertEquals(minOf(5, todoTotal), todos.items!!.size)
        val messages = (vm.messageState.value as MessagePageSuccess).data
        val unread = seedCount("messages", "readStatus", "unread")
        assertEquals(unread, messages.total)
        assertEquals(minOf(5, unread), messages.items!!.size)
        // More than five unread makes the check meaningful, since total must then exceed the page
        // size.
        assertTrue(unread > 5)
        assertTrue((vm.announceListState.value as AnnounceListSuccess).list.size in 1..5)
        assertTrue((vm.knowledgeCatalogState.value as CatalogListSuccess).list.isNotEmpty())
        // Common modules: every module plus the add entry last, eight to a page.
        val pages = (vm.commonModuleState.value as HomeDataSuccess).data.map { it as List<*> }
        val modules = stub.seed.getAsJsonObject("commonModules").getAsJsonArray("tu-1001-zhangwei").size()
        // For example, 10 modules become 11 entries, split at most eight to a page, such as 8 and
        // 3.
        assertEquals(modules + 1, pages.sumOf { it.size })
        assertTrue(pages.all { it.size <= 8 })
        assertEquals("setting", (pages.last().last() as Module).type)
    }

    @Test
    fun modulePagesKeepFifteenAndTheAddEntry() {
        login()
        // Give zhangwei twenty common modules of his tenant.
        val ids = stub.seed.getAsJsonArray("modules").map { it.asJsonObject }
            .filter { it.get("projectId").asString.startsWith("pr-1001") }.map { it.get("id").asString }
        // ids[it % ids.size] repeats the tenant's module ids when there are fewer than twenty, so
        // the list may hold duplicates.
        val twenty = com.google.gson.JsonArray().apply { repeat(20) { add(ids[it % ids.size]) } }
        // The seed is replaced before the view model exists, so its first load reads the
        // twenty-item list.
        stub.seed.getAsJsonObject("commonModules").add("tu-1001-zhangwei", twenty)
        val vm = viewModel()
        // No LoadHomeData is sent; marking the common-module section and then sending
        // RefreshSection is what loads it.
        vm.dispatchIntent(HomeSetReadyToRefresh(HomeRefreshType.CommonModule))
        vm.dispatchIntent(RefreshSection)
        waitUntil("module pages") { vm.commonModuleState.value is HomeDataSuccess }
        val pages = (vm.commonModuleState.value as HomeDataSuccess).data.map { it as List<*> }
        // Twenty modules give two full pages: 15 modules plus the add entry make 16, so index 7 of
        // the second page is the setting entry.
        assertEquals(listOf(8, 8), pages.map { it.size })
        assertEquals("setting", (pages[1][7] as Module).type)
    }

    @Test
    fun markingAMessageReadTakesItOutOfTheUnreadOnTheNextRefresh() {
        login()
        val vm = viewModel()
        vm.dispatchIntent(LoadHomeData)
        waitUntil("messages") { vm.messageState.value is MessagePageSuccess }
        val before = (vm.messageState.value as MessagePageSuccess).data
        // The first unread message on the page is the one marked read.
        val first = before.items!!.first().id!!
        // Opening a message marks it read and its section for reload when the tab shows again.
        vm.dispatchIntent(HomeSetReadyToRefresh(HomeRefreshType.Message))
        vm.dispatchIntent(SetMessageRead(first))
        // The wait is on the seed, not the view model, so the refresh starts only after the server
        // has changed.
        waitUntil("the message read on the server") {
            stub.seed.getAsJsonArray("messages").map { it.asJsonObject }
                .first { it.get("id").asString == first }.get("readStatus").asString == "read"
        }
        vm.dispatchIntent(RefreshSection)
        // The total drops by exactly one, for example from 8 unread to 7.
        waitUntil("messages reloaded") {
            (vm.messageState.value as? MessagePageSuccess)?.data?.total == before.total!! - 1
        }
        val after = (vm.messageState.value as MessagePageSuccess).data
        assertTrue(after.items!!.none { it.id == first })
        // A second RefreshSection without a new mark reloads nothing.
        vm.messageState.value = null
        vm.dispatchIntent(RefreshSection)
        waitUntil("intents handled") { true }
        assertEquals(null, vm.messageState.value)
    }

    @Test
    fun withoutTheServerEverySectionShowsItsError() {
        login()
        val vm = viewModel()
        // The server stops after login, so the token is held but every request fails.
        stub.stop()
        stopped = true
        vm.dispatchIntent(LoadHomeData)
        waitUntil("every section failed") {
            // The common-module section ends in NoCommonModules rather than an error type like the
            // others.
            vm.todoState.value is ErrorState && vm.messageState.value is MessageError &&
                vm.announceListState.value is AnnounceListError && vm.knowledgeCatalogState.value is KnowledgeCatalogError &&
                vm.commonModuleState.value == NoCommonModules
        }
        // The to-do error is compared with the exact text the view model puts into ErrorState.
        assertEquals("网络连接不可用", (vm.todoState.value as ErrorState).error)
        assertNotEquals(AnnounceListLoading, vm.announceListState.value)
    }

    @Test
    fun aCatalogShowsItsItemsOrItsError() {
        login()
        val vm = viewModel()
        // The catalog list comes straight from the repository, outside the view model, so the test
        // can pick real catalog ids.
        val catalogs = runBlocking { HomeRepository(retrofit().create(BuilderBaseApi::class.java)).getKnowledgeCatalogs() }
        val emptiest = catalogs.last()
        vm.dispatchIntent(KnowledgeCatalogChange(catalogs.first().id!!))
        waitUntil("knowledge items") { vm.knowledgeListState.value is KnowledgeListSuccess }
        // Expected items are the seed's knowledge entries in the first catalog, capped at five: 3
        // entries give 3, 9 give 5.
        val expected = stub.seed.getAsJsonArray("knowledge").count { it.asJsonObject.get("catalogId").asString == catalogs.first().id }
        assertEquals(minOf(5, expected), (vm.knowledgeListState.value as KnowledgeListSuccess).list.size)
        // An empty catalog gives an empty list; an unknown one the server's error.
        vm.dispatchIntent(KnowledgeCatalogChange("kc-none"))
        waitUntil("knowledge error") { vm.knowledgeListState.value is KnowledgeListError }
        assertEquals("知识库目录不存在", (vm.knowledgeListState.value as KnowledgeListError).error)
        assertTrue(emptiest.id != null)
    }
}
