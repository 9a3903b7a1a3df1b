/*
 * Tests drive H5Activity's file chooser the way a page's file input does: choose calls the chrome
 * client's onShowFileChooser with ChooserParams and a PageInput, which opens a sheet of choices.
 * labels reads the sheet's rows, pick clicks one and returns the intent started for a result, and
 * answer feeds a result back through the activity's Robolectric shadow. PageInput records whether
 * and what the page received, which separates a null answer after a cancel from no answer at all.
 * The chosen accept types decide which camera, gallery and document choices the sheet offers.
 */
package com.selroria.h5

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.selroria.basic.R
import com.selroria.basic.router.H5Param
import com.selroria.testing.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A page's file input: the choices offered, the intent each starts, and what the page gets back. */
@RunWith(RobolectricTestRunner::class)
class FileChooserTest {
    private lateinit var activity: H5Activity

    /** What the page's file input receives; answered tells a null answer from none. */
    private class PageInput : ValueCallback<Array<Uri>> {
        var answered = false
        var files: Array<Uri>? = null
        override fun onReceiveValue(value: Array<Uri>?) {
            answered = true
            files = value
        }
    }

    @Before
    fun start() {
        // FileProvider keeps the folders it resolved in a static map, but each Robolectric test
        // has folders of its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // setup runs the activity through create, start and resume, so the web view and its chrome
        // client exist before any test calls them.
        activity = h5Controller(H5Param("https://h.example/form")).setup().get()
    }

    /**
     * Returns onShowFileChooser's result; true means the client has taken over the callback.
     */
    private fun choose(params: FileChooserParams, input: PageInput): Boolean =
        activity.binding.webView.shadow.webChromeClient.onShowFileChooser(activity.binding.webView, input, params)

    private fun sheetChoices(): List<TextView> {
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.rv_action)
        val adapter = list.adapter!!
        // Rows are created and bound through the adapter directly instead of read from the
        // laid-out list, so every item is returned whether or not it would be on screen.
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            holder.itemView.findViewById(R.id.tv_action)
        }
    }

    private fun labels() = sheetChoices().map { it.text.toString() }

    private fun pick(label: String): Intent {
        // The click goes to the label's parent view when there is one, else to the label itself.
        sheetChoices().single { it.text.toString() == label }.let { (it.parent as? android.view.View ?: it).performClick() }
        // The started intent is only peeked, not taken, so answer can still take it and match the
        // result to it.
        waitUntil("the sheet to close") { !ShadowDialog.getLatestDialog().isShowing }
        return shadowOf(activity).peekNextStartedActivityForResult().intent
    }

    private fun answer(request: Intent, resultCode: Int, data: Intent?) {
        // Taking the pending started activity first lets receiveResult match the result to this
        // request.
        shadowOf(activity).getNextStartedActivityForResult()
        shadowOf(activity).receiveResult(request, resultCode, data)
    }

    @Test
    fun choicesFollowTheAcceptedTypes() {
        // A true return means the client, not the web view, now owes the page an answer.
        assertTrue(choose(ChooserParams(arrayOf("image/*")), PageInput()))
        assertEquals(listOf("拍照上传", "选择本地照片"), labels())
        choose(ChooserParams(arrayOf("video/mp4")), PageInput())
        assertEquals(listOf("拍摄上传", "选择本地视频"), labels())
        // A file extension next to an image type offers the photo choices plus the document
        // choice.
        choose(ChooserParams(arrayOf(".pdf", "image/png")), PageInput())
        assertEquals(listOf("拍照上传", "选择本地照片", "选择本地文档"), labels())
        val all = listOf("拍照上传", "选择本地照片", "拍摄上传", "选择本地视频", "选择本地文档")
        choose(ChooserParams(arrayOf("")), PageInput())
        assertEquals(all, labels())
        choose(ChooserParams(arrayOf("image/*", "*/*")), PageInput())
        assertEquals(all, labels())
    }

    @Test
    fun photoIsTakenIntoAFileThatIsHandedToThePage() {
        val input = PageInput()
        choose(ChooserParams(arrayOf("image/*")), input)
        val request = pick("拍照上传")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        @Suppress("DEPRECATION")
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.selroria.builder.fileprovider", output.authority)
        // The page gets nothing until the camera activity returns.
        assertTrue(!input.answered)
        // A successful capture returns no data, and the page receives the output URI prepared
        // before the camera started.
        answer(request, Activity.RESULT_OK, null)
        assertArrayEquals(arrayOf(output), input.files)
    }

    @Test
    fun videoCaptureCancelledHandsBackNothing() {
        val input = PageInput()
        choose(ChooserParams(arrayOf("video/*")), input)
        val request = pick("拍摄上传")
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, request.action)
        // A cancelled capture answers the page with null, so answered is true while files stays
        // null.
        answer(request, Activity.RESULT_CANCELED, null)
        assertTrue(input.answered)
        assertNull(input.files)
    }

    @Test
    fun pickedImagesAreHandedToThePage() {
        val input = PageInput()
        choose(ChooserParams(arrayOf("image/*"), FileChooserParams.MODE_OPEN_MULTIPLE), input)
        val request = pick("选择本地照片")
        assertTrue(request.type == "image/*" || request.action == MediaStore.ACTION_PICK_IMAGES)
        val a = Uri.parse("content://media/external/images/1")
        val b = Uri.parse("content://media/external/images/2")
        val data = Intent().apply {
            // Several picks come back as ClipData, and both URIs reach the page in their order.
            clipData = android.content.ClipData.newRawUri(null, a).apply { addItem(android.content.ClipData.Item(b)) }
        }
        answer(request, Activity.RESULT_OK, data)
        assertArrayEquals(arrayOf(a, b), input.files)
    }

    @Test
    fun oneVideoPickedIsHandedToThePageAndNoneMeansNothing() {
        val input = PageInput()
        choose(ChooserParams(arrayOf("video/*")), input)
        val request = pick("选择本地视频")
        assertTrue(request.type == "video/*" || request.action == MediaStore.ACTION_PICK_IMAGES)
        val v = Uri.parse("content://media/external/video/5")
        // A single pick arrives as the result intent's data.
        answer(request, Activity.RESULT_OK, Intent().setData(v))
        assertArrayEquals(arrayOf(v), input.files)

        val none = PageInput()
        choose(ChooserParams(arrayOf("video/*")), none)
        answer(pick("选择本地视频"), Activity.RESULT_CANCELED, null)
        assertTrue(none.answered)
        assertNull(none.files)
    }

    @Test
    fun documentsAreChosenFromAnyContent() {
        val input = PageInput()
        choose(ChooserParams(arrayOf("application/pdf")), input)
        val request = pick("选择本地文档")
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The document choice asks for any content, whatever type the page accepted.
        assertEquals("*/*", request.type)
        val doc = Uri.parse("content://docs/1")
        answer(request, Activity.RESULT_OK, Intent().setData(doc))
        assertArrayEquals(arrayOf(doc), input.files)

        val many = PageInput()
        choose(ChooserParams(arrayOf("application/pdf"), FileChooserParams.MODE_OPEN_MULTIPLE), many)
        val multi = pick("选择本地文档")
        // MODE_OPEN_MULTIPLE turns on EXTRA_ALLOW_MULTIPLE in the document intent.
        assertEquals(true, multi.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        answer(multi, Activity.RESULT_CANCELED, null)
        assertTrue(many.answered)
        assertNull(many.files)
    }

    @Test
    fun closingTheSheetWithoutAChoiceHandsBackNothing() {
        val input = PageInput()
        choose(ChooserParams(arrayOf("*/*")), input)
        // The sheet's cancel button closes it without a choice; the page is answered with null and
        // no activity is started.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel).performClick()
        waitUntil("the page's answer") { input.answered }
        assertNull(input.files)
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
    }
}
