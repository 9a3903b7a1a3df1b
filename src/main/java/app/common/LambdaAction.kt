/*
 * Packs many unrelated single-argument callbacks into one function object. The kind fixed at
 * construction picks a branch of invoke, which casts the stored target and the incoming argument
 * to the types that branch expects. Branches cover string rendering of collections and maps,
 * shutdown and cleanup hooks, screen updates, serialization descriptor setup and dialog
 * configuration. A target or argument of the wrong type for its kind fails with ClassCastException
 * only when invoke runs, so each creator must pair kind and target consistently. Every branch
 * returns Unit except kinds 0, 1, 4, 20, 23 and the fallback.
 */
package app.common

import alert.AlertParams
import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.g0_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.v1_2
import androidx.compose.runtime.x1_2
import androidx.datastore.core.e1_2
import androidx.datastore.core.t0_2
import com.selroria.basic.R
import com.selroria.basic.base.BaseActivity
import com.selroria.basic.base.BaseFragment
import com.selroria.basic.data.OrgInfo
import com.selroria.basic.data.Post
import com.selroria.basic.data.User
import com.selroria.basic.network.download.DownloadProgress
import com.selroria.builder.R as BuilderR
import com.selroria.builder.main.MainActivity
import com.selroria.builder.main.MainViewModel
import com.selroria.builder.main.StoragePathAction
import com.selroria.builder.main.UserState
import com.selroria.builder.main.account.v2.AccountManageV2Activity
import com.selroria.builder.main.account.v2.AccountState
import com.selroria.builder.main.me.MeFragment
import com.selroria.builder.main.setting.AboutActivity
import com.selroria.builder.main.setting.DialogClickHandler
import com.selroria.builder.main.setting.cell.CredentialCell
import com.selroria.login.login.address.AddEditAddressActivity
import com.selroria.login.login.address.SaveResult
import com.selroria.login.update.CheckUpdateActivity
import databinding.AccountManageBinding
import databinding.CredentialCellBinding
import databinding.MeBinding
import databinding.ProjectBinding
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.Kinds
import dialogs.AlertBuilder
import format.FileSizes
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.flow.g1_2
import listeners.DialogListener
import model.Address
import net.Utilities
import polymorphic.PolymorphicCodec
import serialization.TextSerializer
import serialization.TripleCodec
import sqlite.Database
import state.UiState
import support.Extensions
import tasks.PendingTask
import tasks.TaskHandle
import text.IndexedSource
import updatebinding.DownloadBinding

class LambdaAction : (Any?) -> Any? {
    /**
     * Selects the branch of invoke; it never changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Receiver used by the chosen branch; its runtime type must match the cast made in that
     * branch.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always builds a kind-18 action whose target is the task, so invoking it completes the task
     * with null whatever argument arrives.
     */
    constructor(task: PendingTask, handle: TaskHandle) {
        this.kind = 18
        this.target = task
    }

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Renders one element of a collection's text form and prints a marker when the element
            // is the collection itself, so a collection that contains itself does not recurse
            // forever.
            0 -> if (arg === (target as BaseCollection)) "(this Collection)" else arg.toString()
            1 -> {
                val map = target as BaseMap
                val entry = arg as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Same guard for map entries on both sides, e.g. an entry whose value is the map
                // prints as "key=(this Map)".
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            2 -> {
                (target as androidx.compose.runtime.x_2).u(arg)
                Unit
            }
            3 -> {
                val recomposer = target as d2_2
                val cause = arg as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // Chains the incoming cause, which may be null, so it stays reachable through
                // getCause of the cancellation passed on below.
                cancellation.initCause(cause)
                // The lock on recomposer.b keeps the job check and the state updates together.
                // With a job present, the state moves to ShuttingDown and the job is cancelled.
                // Without one, the cancellation is stored in d and the state goes straight to
                // ShutDown.
                synchronized(recomposer.b) {
                    val job: a1_2? = recomposer.c
                    if (job != null) {
                        val stateFlow: g1_2 = recomposer.t
                        stateFlow.i(null, x1_2.ShuttingDown)
                        job.a(cancellation)
                        recomposer.q = null
                        job.k(v1_2(1, recomposer, cause))
                    } else {
                        recomposer.d = cancellation
                        val stateFlow: g1_2 = recomposer.t
                        stateFlow.i(null, x1_2.ShutDown)
                    }
                }
                Unit
            }
            4 -> {
                // Applies the stored function to the argument. The resulting value is folded into
                // shared state under a lock before it is returned.
                val snapshot = (target as (Any?) -> Any?)
                    .invoke(arg as androidx.compose.runtime.snapshots.m_2) as androidx.compose.runtime.snapshots.h_2
                synchronized(androidx.compose.runtime.snapshots.o_2.c) {
                    androidx.compose.runtime.snapshots.o_2.d =
                        androidx.compose.runtime.snapshots.o_2.d.f(snapshot.g())
                }
                snapshot
            }
            5 -> {
                val observer = target as androidx.compose.runtime.snapshots.v_2
                synchronized(observer.g) {
                    val scope: androidx.compose.runtime.snapshots.u_2 = observer.i!!
                    val currentScope = scope.b!!
                    val token = scope.d
                    var readSet: g0_2? = scope.c
                    // The read set is created on first use and registered once against the current
                    // scope; later calls reuse the same set.
                    if (readSet == null) {
                        readSet = g0_2()
                        scope.c = readSet
                        scope.f.m(currentScope, readSet)
                    }
                    scope.c(arg, token, currentScope, readSet)
                }
                Unit
            }
            6 -> {
                val store = target as t0_2
                val lazyValue = store.i
                // A non-null error is forwarded before cleanup. The lazily held value is closed
                // only if it was already created, so this shutdown path never forces its creation.
                val error = arg as Throwable?
                if (error != null) {
                    store.g.J(e1_2(error))
                }
                if (lazyValue.isInitialized()) {
                    (lazyValue.value as androidx.datastore.core.a1_2).close()
                }
                Unit
            }
            7 -> {
                val roomDatabase = target as androidx.room.s_2
                val db = arg as Database
                roomDatabase.i = db
                Unit
            }
            8 -> {
                // The argument is only type-checked. Either null or any IOException sets the same
                // flag.
                val cache = target as coil.disk.e_2
                arg as IOException?
                cache.m = true
                Unit
            }
            9 -> {
                val activity = target as BaseActivity
                val uiState = arg as UiState
                activity.render(uiState)
                Unit
            }
            10 -> {
                val activity = target as MainActivity
                val viewModel = arg as MainViewModel
                // getExternalFilesDir returns null when shared storage is unavailable, and an
                // empty path is sent in that case. The event subscription is made only after this
                // first action.
                viewModel.send(StoragePathAction(activity.getExternalFilesDir(null)?.absolutePath ?: "", 1))
                Extensions.observe(viewModel.events, activity, androidx.compose.runtime.snapshots.a_2(11))
                Unit
            }
            11 -> {
                val activity: BaseActivity = target as AccountManageV2Activity
                val accountState = arg as AccountState
                val cell: CredentialCell = (activity.requireBinding() as AccountManageBinding).credentialCell
                val mobile = accountState.mobile
                val context: Context = cell.cellContext
                // The title gets a fixed label; the value shows the mobile number or a fixed
                // placeholder when it is null.
                val cellBinding: CredentialCellBinding = cell.binding
                (cellBinding.titleView as AppCompatTextView).setText("\u624b\u673a\u53f7")
                val valueView: TextView = cellBinding.valueView as AppCompatTextView
                valueView.setText(mobile ?: "\u672a\u7ed1\u5b9a")
                // Colour depends on blankness, not nullness, so an empty mobile string shows empty
                // text in n70, while any non-blank number uses n90.
                val color = if (!mobile.isNullOrBlank()) {
                    context.getColor(R.color.n90)
                } else {
                    context.getColor(R.color.n70)
                }
                valueView.setTextColor(color)
                Unit
            }
            12 -> {
                val binding = target as ProjectBinding
                val expanded = arg as Boolean
                // The project icon sits at the start, and the arrow at the end points up while
                // expanded and down otherwise; zeros leave the top and bottom empty.
                binding.projectName.setCompoundDrawablesWithIntrinsicBounds(
                    BuilderR.drawable.ic_project, 0,
                    if (expanded) BuilderR.drawable.ic_plane_arrow_up_n100 else BuilderR.drawable.ic_plane_arrow_down_n70,
                    0
                )
                Unit
            }
            13 -> {
                val fragment: BaseFragment = target as MeFragment
                // A null state leaves every view as it was. Org, post and mobile may each be null,
                // because the safe-call chain yields null when the org or post is missing, and
                // they all go through the same k0 call.
                val userState = arg as UserState?
                if (userState != null) {
                    val user: User = userState.user
                    val binding = fragment.requireBinding() as MeBinding
                    binding.nameView.setText(user.realName)
                    binding.usernameView.setText("\u7528\u6237\u540d\uff1a" + user.username)
                    val orgView: TextView = binding.orgView
                    val orgInfo: OrgInfo? = user.userOrgInfo
                    orgView.setText(androidx.room.z_2.k0(orgInfo?.orgName))
                    val postView: TextView = binding.postView
                    val postInfo: Post? = user.postInfo
                    postView.setText(androidx.room.z_2.k0(postInfo?.postName))
                    binding.mobileView.setText(androidx.room.z_2.k0(user.mobile))
                }
                Unit
            }
            14 -> {
                val activity = target as AboutActivity
                val hasUpdate = arg as Boolean
                // A toast appears only when no update is found; true does nothing here.
                if (!hasUpdate) {
                    Utilities.showToast(activity, "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
                }
                Unit
            }
            15 -> {
                val activity: Activity = target as AddEditAddressActivity
                // Only a real SaveResult closes the screen, while null keeps it open.
                val result = arg as SaveResult?
                if (result is SaveResult) {
                    activity.finish()
                }
                Unit
            }
            16 -> {
                val address = target as Address
                val navigator = arg as com.therouter.router.j
                // Attaches the address as a Parcelable under the key "address" for the screen
                // being navigated to.
                navigator.c.putParcelable("address", address)
                Unit
            }
            17 -> {
                val activity = target as CheckUpdateActivity
                // Nothing happens when no progress arrives or the download dialog's binding is not
                // set. Otherwise a percent of 42 moves the bar to 42 and shows "42%", with both
                // byte counts formatted by FileSizes.
                val progress = arg as DownloadProgress?
                if (progress != null) {
                    val percent = progress.percent
                    val dialogBinding: DownloadBinding? = activity.downloadBinding
                    if (dialogBinding != null) {
                        dialogBinding.progressBar.setProgress(percent)
                        dialogBinding.percentText.setText("$percent%")
                        dialogBinding.sizeText.setText(
                            FileSizes.format(progress.downloaded) + " / " + FileSizes.format(progress.total)
                        )
                    }
                }
                Unit
            }
            18 -> {
                // Any failure or null argument is ignored, and the task is always completed with
                // null.
                val task = target as PendingTask
                arg as Throwable?
                task.complete(null)
                Unit
            }
            19 -> {
                val codec = target as PolymorphicCodec
                val builder = arg as DescriptorBuilder
                // Elements are indexed in call order, so "type" is element 0 and "value" is
                // element 1. The value descriptor's serial name wraps the base class's name, e.g.
                // a name Foo gives "kotlinx.serialization.Polymorphic<Foo>".
                DescriptorBuilder.element(builder, "type", TextSerializer.descriptor)
                DescriptorBuilder.element(
                    builder, "value",
                    androidx.room.z_2.R(
                        "kotlinx.serialization.Polymorphic<" + (codec.baseClass as kotlin.jvm.internal.e_2).c() + ">",
                        Kinds.POLYMORPHIC_VALUE,
                        *arrayOf<Descriptor>()
                    )
                )
                Unit
            }
            20 -> {
                val descriptor = target
                // Formats one element as "name: serialName" for the index given, e.g. index 0 of
                // an element named first whose descriptor's serial name is X yields "first: X".
                val index = arg as Int
                (descriptor as Descriptor).elementName(index) + ": " +
                    (descriptor as Descriptor).elementDescriptor(index).serialName()
            }
            21 -> {
                val codec = target as TripleCodec
                val builder = arg as DescriptorBuilder
                // Declares the three parts at indices 0, 1 and 2, each using the matching codec's
                // own descriptor.
                DescriptorBuilder.element(builder, "first", codec.first.getDescriptor())
                DescriptorBuilder.element(builder, "second", codec.second.getDescriptor())
                DescriptorBuilder.element(builder, "third", codec.third.getDescriptor())
                Unit
            }
            22 -> {
                val activity = target as Activity
                val builder = arg as AlertBuilder
                val params = builder.params as AlertParams
                // The dialog cannot be cancelled. The positive button uses a fixed label and a
                // DialogClickHandler bound to the activity, and a fresh DialogListener is attached
                // to the params.
                params.cancelable = false
                builder.setPositiveButton("\u786e\u5b9a", DialogClickHandler(activity, 2))
                params.listener = DialogListener()
                Unit
            }
            // Kind 23 returns whatever target.a() returns. Every kind not listed, negatives
            // included, reads the IndexedSource target at the Int argument.
            23 -> (target as androidx.compose.runtime.b0_2).a()
            else -> (target as IndexedSource).valueAt(arg as Int)
        }
    }
}
