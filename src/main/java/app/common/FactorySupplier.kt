/*
 * Turns an integer kind and an untyped payload into a zero-argument function whose invoke() either
 * builds an object or performs a side effect. Each instance fixes kind and payload at
 * construction, and every call to invoke() runs the matching branch again without caching
 * anything. Each branch casts payload to the one type it expects, so a payload of the wrong type
 * fails with ClassCastException. Branches that only act return Unit. Kind 4 takes another
 * FactorySupplier as payload and works on the File that supplier returns, such as one made by the
 * secondary constructor.
 */
package app.common

import android.app.ProgressDialog
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.x1_2
import androidx.datastore.core.x0_2
import androidx.lifecycle.g1_2
import androidx.lifecycle.v0_2
import bundle.BundleUtils
import ca.i0_2
import card.ModuleCardAdapter
import com.selroria.basic.R
import com.selroria.basic.base.BaseActivity
import com.selroria.basic.base.BaseFragment
import com.selroria.basic.ktx.BoundListener
import com.selroria.basic.room.BuilderDatabase_Impl
import com.selroria.builder.main.home.view.CommonModuleCardView
import com.selroria.login.login.address.AddressListAdapter
import com.selroria.login.login.address.AddressManageActivity
import com.selroria.login.login.captcha.SwitchAccountDialogFragment
import com.selroria.login.login.captcha.SwitchTenantDialogFragment
import com.selroria.login.login.captcha.AccountListAdapter
import com.selroria.login.login.captcha.TenantListAdapter
import com.selroria.login.privacy.PrivacyDialogFragment
import com.selroria.login.splash.SplashActivity
import dao.BuilderDao_Impl
import i9.d1_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLPeerUnverifiedException
import loading.LoadingDialogHelper
import scene.PrivacyScene

/**
 * Lazily produces a value; [kind] selects what is built from [payload].
 */
class FactorySupplier(val kind: Int, val payload: Any?) : () -> Any? {

    /**
     * Pairs the context with kind 22, so invoke() returns the datastore file under the
     * application's files directory; the delegate argument is not stored.
     */
    constructor(context: Context, delegate: n2.a_2) : this(22, context)

    /**
     * Dispatches on kind; any kind without its own branch below, negative or above 26, falls
     * through to the final else.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return kotlin.jvm.internal.v_2.d(payload as Array<*>)
            1 -> {
                val recomposer = payload as d2_2
                // The state check and the e() call happen together while holding recomposer.b, so
                // no other thread holding that lock can change state between them.
                val awaiter: kotlinx.coroutines.f_2? = synchronized(recomposer.b) {
                    val awaiter = recomposer.e()
                    // Any state ordered at or below ShuttingDown aborts with a
                    // CancellationException whose cause is recomposer.d, instead of resuming
                    // anything.
                    if ((recomposer.t.value as x1_2) <= x1_2.ShuttingDown) {
                        val cause = recomposer.d
                        val message = "Recomposer shutdown; frame clock awaiter will never resume"
                        val exception = CancellationException(message)
                        exception.initCause(cause)
                        throw exception
                    }
                    awaiter
                }
                // The awaiter is resumed with Unit only after the synchronized block has exited,
                // so g runs without holding recomposer.b; a null awaiter means nothing is resumed.
                if (awaiter != null) {
                    val value = Unit
                    (awaiter as kotlinx.coroutines.g_2).g(value)
                }
                return Unit
            }
            2 -> {
                val snapshot = payload as androidx.compose.runtime.snapshots.v_2
                // The whole pass repeats for as long as snapshot.a() returns true after a pass.
                do {
                    synchronized(snapshot.g) {
                        // The flag c guards against re-entry: if it is already set, this pass does
                        // nothing and the loop only asks a() again.
                        if (!snapshot.c) {
                            snapshot.c = true
                            try {
                                val scopeMaps = snapshot.f
                                val content = scopeMaps.c
                                val size = scopeMaps.e
                                // Visits the first e slots of the backing array c; slots at index
                                // e and beyond are not read even if the array is larger.
                                for (i in 0 until size) {
                                    val scopeMap = content[i] as androidx.compose.runtime.snapshots.u_2
                                    val changed = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = changed.b
                                    val metadata = changed.a
                                    // Walk the scatter set: each metadata word covers 8 slots,
                                    // a slot byte below 0x80 marks a present element.
                                    val lastIndex = metadata.size - 2
                                    // A metadata array shorter than two words gives a negative
                                    // lastIndex, and then no element of that set is visited.
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // This test, built on the 0x80 high-bit mask, decides
                                            // per word whether any of its 8 bytes can hold an
                                            // element; a word that fails it is skipped without
                                            // visiting any slot.
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Gives 8 slots for every word before lastIndex and
                                                // 7 for the last: with lastIndex 2, group 0 gives
                                                // 0-2 = -2, its inverse is 1, the shift yields 0, so
                                                // 8; group 2 gives inverse -1, the shift yields 1,
                                                // so 7.
                                                val bitCount = 8 - (group - lastIndex).inv().ushr(31)
                                                for (j in 0 until bitCount) {
                                                    if ((slot and 0xffL) < 128L) {
                                                        // Element index is the word number times 8 plus the
                                                        // byte position, e.g. group 2, byte 3 maps to
                                                        // element 19.
                                                        val index = (group shl 3) + j
                                                        onChanged(elements[index])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // Only the last word yields fewer than 8 slots, so
                                                // this ends the walk once it has been scanned.
                                                if (bitCount != 8) {
                                                    break
                                                }
                                            }
                                            // Also ends the walk at the last word when that word
                                            // was skipped by the mask test above.
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // e() is called on each set after its walk, whether or not any
                                    // of its elements were passed to onChanged.
                                    changed.e()
                                }
                            } finally {
                                // Reset in finally so an exception thrown by an onChanged callback
                                // does not leave the guard set and block every later pass.
                                snapshot.c = false
                            }
                        }
                    }
                } while (snapshot.a())
                return Unit
            }
            3 -> {
                val file = payload as File
                // The removal of the absolute path from x0_2.c is done while holding x0_2.d.
                synchronized(x0_2.d) {
                    x0_2.c.remove(file.getAbsolutePath())
                }
                return Unit
            }
            4 -> {
                // The payload supplier is invoked first; for one made by the secondary constructor
                // this yields files/datastore/global.preferences_pb.
                val file = (payload as FactorySupplier).invoke() as File
                val name = file.getName()
                // With the default "" a name without any dot, such as "global", gives an empty
                // extension and fails the check; "global.preferences_pb" gives "preferences_pb"
                // and passes.
                val extension = name.substringAfterLast('.', "")
                if (extension != "preferences_pb") {
                    error("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                return file.getAbsoluteFile()
            }
            5 -> return v0_2.h(payload as g1_2)
            6 -> return (payload as a2.c_2).c(":memory:")
            7 -> {
                val key = payload as androidx.room.coroutines.w_2
                return key.c.c(key.d)
            }
            8 -> {
                val cardView = payload as CommonModuleCardView
                return ModuleCardAdapter(cardView)
            }
            9 -> return coil.decode.e_2.a(payload as coil.decode.e_2)
            10 -> return LoadingDialogHelper(payload as BaseActivity)
            11 -> return LoadingDialogHelper((payload as BaseFragment).I())
            12 -> {
                val activity = payload as AddressManageActivity
                val adapter = AddressListAdapter(2, emptyList())
                // -1 is below every list index, which start at 0, so no row matches the selected
                // position when the adapter is created.
                adapter.selectedPosition = -1
                val listener = androidx.compose.runtime.q_2(7, activity)
                // The listener built with tag 7 around the activity is wrapped in BoundListener
                // together with the adapter and stored in e; kinds 13 and 14 do the same with tags
                // 9 and 10.
                adapter.e = BoundListener(adapter, listener)
                return adapter
            }
            13 -> {
                val dialog = payload as SwitchAccountDialogFragment
                val accounts = dialog.accounts
                val adapter = AccountListAdapter(2, accounts)
                val listener = androidx.compose.runtime.q_2(9, dialog)
                adapter.e = BoundListener(adapter, listener)
                return adapter
            }
            14 -> {
                val dialog = payload as SwitchTenantDialogFragment
                val tenants = dialog.tenants
                val adapter = TenantListAdapter(2, tenants)
                val listener = androidx.compose.runtime.q_2(10, dialog)
                adapter.e = BoundListener(adapter, listener)
                return adapter
            }
            15 -> {
                val splashActivity = payload as SplashActivity
                return PrivacyDialogFragment().apply {
                    // The argument bundle carries PrivacyScene.FIRST_REMIND under the key "scene",
                    // set before the fragment is returned.
                    L(BundleUtils.bundleOf(Pair("scene", PrivacyScene.FIRST_REMIND)))
                    contentHelper = BoundListener(this, splashActivity)
                }
            }
            16 -> {
                val resourceFileSystem = payload as da.h_2
                val classLoader = resourceFileSystem.d
                val systemFileSystem = resourceFileSystem.e
                // Class path directories become roots on the system file system.
                val resultList = ArrayList<Any?>()
                for (resource in Collections.list(classLoader.getResources(""))) {
                    // Only class path entries with the "file" protocol become roots paired with
                    // the system file system; any other protocol is dropped.
                    val file = if (resource.protocol != "file") {
                        null
                    } else {
                        Pair(systemFileSystem, w5.f_2.m(File(resource.toURI())))
                    }
                    if (file != null) {
                        resultList.add(file)
                    }
                }
                // Class path jars are opened as zip file systems.
                val resultList2 = ArrayList<Any?>()
                for (resource2 in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val urlString = resource2.toString()
                    var file2: Pair<i0_2, ca.w_2>? = null
                    // URLs that are not "jar:file:" or have no "!" separator yield no entry.
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4,
                            // suffixStart) keeps "file:/a/b.jar", which is turned into a File and
                            // then a path.
                            val zipPath = w5.f_2.m(File(URI.create(urlString.substring(4, suffixStart))))
                            val fileHandle = systemFileSystem.D(zipPath)
                            val zipFileSystem: i0_2
                            try {
                                // Scan backwards for the end of central directory record.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The search window is 65536 bytes, matching the largest comment
                                // length a 16-bit count can hold.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var commentByteCount = 0
                                var record: da.f_2
                                while (true) {
                                    val source = w9.g_2.h(fileHandle.a(scanOffset))
                                    val found: da.f_2? = try {
                                        // A signature mismatch yields null, so the loop steps back
                                        // one byte and tries again until stopOffset is passed.
                                        if (source.k() != 101010256) {
                                            null
                                        } else {
                                            // Fields are read as 16-bit values and masked with
                                            // 0xffff so they stay unsigned, e.g. a raw -1 becomes
                                            // 65535.
                                            val numberOfThisDisk = source.t().toInt() and 0xffff
                                            val diskWithCentralDir = source.t().toInt() and 0xffff
                                            val totalEntries = (source.t().toInt() and 0xffff).toLong()
                                            // The entries count on this disk must equal the total
                                            // and both disk numbers must be 0; otherwise the
                                            // archive spans disks and is rejected.
                                            if (totalEntries != (source.t().toInt() and 0xffff).toLong() || numberOfThisDisk != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            // The 32-bit offset is masked with 0xffffffffL so
                                            // offsets past 2 GiB stay positive as a Long.
                                            val centralDirectoryOffset = source.k().toLong() and 0xffffffffL
                                            commentByteCount = source.t().toInt() and 0xffff
                                            val eocd = da.f_2(totalEntries, centralDirectoryOffset, commentByteCount)
                                            source.v(commentByteCount.toLong())
                                            eocd
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    if (found != null) {
                                        record = found
                                        break
                                    }
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator right before the record replaces it with the zip64 record.
                                val zip64LocatorOffset = scanOffset - 20
                                if (zip64LocatorOffset > 0L) {
                                    w9.g_2.h(fileHandle.a(zip64LocatorOffset)).use { locatorSource ->
                                        if (locatorSource.k() == 117853008) {
                                            val diskWithCentralDir = locatorSource.k()
                                            val zip64EocdOffset = locatorSource.r()
                                            // The word read after the zip64 record offset must be
                                            // 1 and the disk number 0; anything else is treated as
                                            // a spanned archive.
                                            if (locatorSource.k() != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            w9.g_2.h(fileHandle.a(zip64EocdOffset)).use { zip64Source ->
                                                val signature = zip64Source.k()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + da.b_2.c(101075792) +
                                                            " but was " + da.b_2.c(signature)
                                                    )
                                                }
                                                zip64Source.skip(12L)
                                                val numberOfThisDisk = zip64Source.k()
                                                val diskWithCentralDirStart = zip64Source.k()
                                                val totalEntries = zip64Source.r()
                                                if (totalEntries != zip64Source.r() || numberOfThisDisk != 0 || diskWithCentralDirStart != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Source.skip(8L)
                                                val centralDirectoryOffset = zip64Source.r()
                                                // The zip64 record replaces the earlier one but
                                                // keeps the comment byte count found in the scan
                                                // above.
                                                record = da.f_2(totalEntries, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }
                                val entries = ArrayList<da.j>()
                                w9.g_2.h(fileHandle.a(record.b)).use { directorySource ->
                                    val entryCount = record.a
                                    var index = 0L
                                    while (index < entryCount) {
                                        val entry = da.b_2.d(directorySource)
                                        // Every entry's local header offset must lie before the
                                        // central directory offset, or the whole archive is
                                        // rejected.
                                        if (entry.h >= record.b) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries accepted by w5.f_2.c on their field a are
                                        // kept; the others are read past and dropped.
                                        if (w5.f_2.c(entry.a)) {
                                            entries.add(entry)
                                        }
                                        index += 1L
                                    }
                                }
                                zipFileSystem = i0_2(zipPath, systemFileSystem, da.b_2.b(entries))
                            } catch (e: Throwable) {
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            // After a successful build the handle is closed and any error from
                            // that close is discarded.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            file2 = Pair(zipFileSystem, da.h_2.g)
                        }
                    }
                    if (file2 != null) {
                        resultList2.add(file2)
                    }
                }
                // Directory roots come first in the returned list, followed by the jar file
                // systems.
                return resultList + resultList2
            }
            17 -> {
                val polymorphicSerializer = payload as e9.d_2
                // The descriptor carries the serial name "kotlinx.serialization.Polymorphic", no
                // element descriptors, and a builder that holds the serializer.
                val descriptor = androidx.room.z_2.Q(
                    "kotlinx.serialization.Polymorphic",
                    g9.c_2.g,
                    emptyArray<g9.g_2>(),
                    a8.a_2(19, polymorphicSerializer)
                )
                val context = polymorphicSerializer.a
                return g9.b_2(descriptor, context)
            }
            18 -> {
                val pool = payload as ArrayList<*>
                // Only the first element of the list is used; an empty list throws
                // IndexOutOfBoundsException.
                return (pool[0] as t8.e_2).c()
            }
            19 -> {
                val descriptor = payload as g9.h_2
                return d1_2.e(descriptor, descriptor.j_2)
            }
            20 -> {
                val owner: androidx.lifecycle.a0_2 = payload as i3.e_2
                // A new i3.a_2 tagged 0 that holds the owner is passed to a() on the object
                // returned by owner.g().
                owner.g().a(i3.a_2(0, owner))
                return Unit
            }
            21 -> {
                val certificatesSupplier = payload as () -> Any?
                return try {
                    // Only SSLPeerUnverifiedException becomes an empty list; any other exception
                    // from the supplier propagates.
                    certificatesSupplier() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            22 -> {
                val context = payload as Context
                val fileName = "global" + ".preferences_pb"
                // Using the application context ties the path to the app, not to the caller: e.g.
                // files/datastore/global.preferences_pb.
                val filesDir = context.getApplicationContext().getFilesDir()
                return File(filesDir, "datastore/" + fileName)
            }
            23 -> {
                val configuration = payload as n3.h_2
                val context = configuration.c
                val path = configuration.d
                val dbRef = j5.a_2(8)
                // The reference starts empty; the helper receives it together with the context,
                // path and callback from the configuration.
                dbRef.d = null
                val callback = configuration.e
                val helper: SQLiteOpenHelper = n3.g_2(context, path, dbRef, callback)
                // Write-ahead logging follows configuration.g and is set before the helper is
                // returned.
                helper.setWriteAheadLoggingEnabled(configuration.g)
                return helper
            }
            24 -> return BuilderDao_Impl(payload as BuilderDatabase_Impl)
            25 -> {
                val conn = payload as s9.p_2
                try {
                    // An IOException from this call is handled here rather than thrown: the
                    // connection's a() is called with PROTOCOL_ERROR for both codes and the error
                    // as cause.
                    conn.y.v(2, 0, false)
                } catch (err: IOException) {
                    val errorCode = s9.b_2.PROTOCOL_ERROR
                    conn.a(errorCode, errorCode, err)
                }
                return Unit
            }
            // Kind 26 returns the payload unchanged; the else branch after it expects a
            // LoadingDialogHelper and builds a ProgressDialog on its context with the
            // BusyIndicator style.
            26 -> return payload
            else -> return ProgressDialog((payload as LoadingDialogHelper).context, R.style.BusyIndicator)
        }
    }

}
