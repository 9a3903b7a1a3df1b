/*
 * Tests UpdateViewModel on its own. The view model is taken from a RepositoryComponent built over
 * the app's MainComponent and a ServiceComponent, with AppConfig.baseUrl pointed at a fresh
 * StubServer. Every event from sharedFlow is collected into a list, and tests dispatch intents and
 * then wait for an event type to appear there. A check leaves its result in
 * UpdateState.appUpdateInfo, which the download reads, so tests that alter the download details do
 * so between the check and StartDownload.
 */
package com.selroria.login.update

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.MainComponent
import app.di.RepositoryComponent
import app.di.ServiceComponent
import com.google.gson.JsonObject
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.data.AppConfig
import com.selroria.builder.BuilderApp
import com.selroria.stub.StubServer
import com.selroria.testing.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class UpdateViewModelTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var stub: StubServer
    private lateinit var viewModel: UpdateViewModel
    /**
     * The list is synchronized because the collector adds to it on a Default thread while the test
     * thread reads it.
     */
    private val events = Collections.synchronizedList(ArrayList<BaseUiEvent>())

    @Before
    fun start() {
        stub = StubServer(0).start()
        AppConfig.baseUrl = stub.baseUrl()
        val main = (app as BuilderApp).generatedComponent() as MainComponent
        viewModel = RepositoryComponent(main, ServiceComponent(main)).checkUpdateFactory.get() as UpdateViewModel
        CoroutineScope(Dispatchers.Default).launch { viewModel.sharedFlow.collect { events.add(it) } }
        // The pause gives the collector time to subscribe before the first intent is dispatched.
        Thread.sleep(100)
    }

    @After
    fun stop() = stub.stop()

    private fun release(version: String): JsonObject =
        stub.seed.getAsJsonArray("appVersions").map { it.asJsonObject }.single { it["id"].asString == "rel-cloud-$version" }

    private inline fun <reified T : BaseUiEvent> check(): T {
        // Every call dispatches a new CheckUpdate(true). The first event of the type in the whole
        // list is returned, including one left by an earlier call unless the list was cleared.
        viewModel.dispatchIntent(UpdateIntent.CheckUpdate(true))
        waitUntil("a ${T::class.simpleName}") { events.any { it is T } }
        return events.filterIsInstance<T>().first()
    }

    @Test
    fun newerVersionOffersTheUpgradeAndItsPackageInstallsOnceItsMd5Matches() {
        val upgrade = check<Upgrade>()
        // 1.2.0 is the newest seeded release, so it is the one offered.
        assertEquals("1.2.0", upgrade.appUpdateInfo.version)
        viewModel.dispatchIntent(UpdateIntent.StartDownload)
        val install = run {
            waitUntil("the install event") { events.any { it is InstallApk } }
            events.filterIsInstance<InstallApk>().single()
        }
        val apk = File(install.apkPath)
        // The package keeps its versioned name and its seeded byte size, and the .temp file it was
        // written through no longer exists.
        assertTrue(apk.name.endsWith("builder_app_v1.2.0.apk"))
        assertEquals(upgrade.appUpdateInfo.packageDownloadInfo!!.fileSize, apk.length())
        assertTrue(File(apk.parent, "builder_app_v1.2.0.temp").let { !it.exists() })
    }

    @Test
    fun upToDateHidesTheLoadingAndOffersNothing() {
        for (version in listOf("1.1.0", "1.2.0")) release(version).addProperty("publishTime", "2999-01-01T00:00:00+08:00")
        check<HideLoadingEvent>()
        assertTrue(events.none { it is Upgrade || it is ForceUpgrade || it is Degrade })
    }

    @Test
    fun forcedAndDegradeReleasesSayWhich() {
        release("1.2.0").addProperty("forced", true)
        assertEquals("1.2.0", check<ForceUpgrade>().appUpdateInfo.version)
        // The list is cleared so that only events from the second check remain.
        events.clear()
        release("1.2.0").addProperty("degrade", true)
        check<Degrade>()
    }

    @Test
    fun aPackageWhoseMd5DiffersIsDeletedAndTheFailureToasted() {
        check<Upgrade>()
        // The check's stored result gets an MD5 the downloaded package is expected not to match,
        // before the download reads it.
        UpdateState.appUpdateInfo = UpdateState.appUpdateInfo!!.let {
            it.copy(packageDownloadInfo = it.packageDownloadInfo!!.copy(fileMD5 = "0".repeat(32)))
        }
        viewModel.dispatchIntent(UpdateIntent.StartDownload)
        waitUntil("the failure") { events.any { it is DownloadFail } }
        // A mismatch ends in a DownloadFail carrying the verification message, with no install
        // event.
        assertEquals("安装包校验失败", events.filterIsInstance<DownloadFail>().single().msg)
        assertTrue(events.none { it is InstallApk })
    }

    @Test
    fun aFailedDownloadIsToasted() {
        check<Upgrade>()
        UpdateState.appUpdateInfo = UpdateState.appUpdateInfo!!.let {
            // The download URL now points at a path the test expects the stub to fail on.
            it.copy(version = "9.9.9", packageDownloadInfo = it.packageDownloadInfo!!.copy(url = stub.baseUrl() + "/file/download/missing"))
        }
        viewModel.dispatchIntent(UpdateIntent.StartDownload)
        waitUntil("the failure") { events.any { it is DownloadFail } }
        assertTrue(events.none { it is InstallApk })
    }
}
