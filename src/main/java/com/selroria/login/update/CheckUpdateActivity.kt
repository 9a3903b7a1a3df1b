/*
 * Turns update events from UpdateViewModel into dialogs, navigation and an install request for any
 * screen built on this base class. onCreate watches uiState so download progress fills the
 * progress dialog, while onUiEvent handles each event: it shows a forced or optional upgrade
 * dialog, sends the user to LoginActivity, or launches the package installer once the file is
 * ready. Pressing upgrade shows the progress dialog before dispatching StartDownload, so
 * progressBinding exists when the first progress values arrive. The forced dialog's button is tied
 * to loadingState, which the progress observer and HideLoadingEvent drive.
 */
package com.selroria.login.update

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selroria.basic.base.BaseActivity
import com.selroria.basic.base.BaseUiEvent
import com.selroria.basic.ktx.navigate
import com.selroria.basic.ktx.observeFlow
import com.selroria.basic.network.download.ProgressData
import com.selroria.basic.util.uriFor
import com.selroria.login.databinding.CheckUpdateProgressBinding
import com.selroria.login.login.LoginActivity
import com.selroria.login.update.UpdateIntent.StartDownload
import toast.ToastUtils
import util.ActivityTracker
import java.io.File

abstract class CheckUpdateActivity<VB : ViewBinding>(c: (LayoutInflater) -> VB) : BaseActivity<VB>(c) {

    val viewModel: UpdateViewModel by viewModels()
    /**
     * Null until showDownloadProgress runs; progress values that arrive earlier are dropped by the
     * safe calls.
     */
    var progressBinding: CheckUpdateProgressBinding? = null
    var progressDialog: AlertDialog? = null
    /**
     * Defaults to a no-op, and only the forced dialog replaces it, so loading changes have no
     * visible effect until that dialog has been shown.
     */
    var loadingState: (Boolean) -> Unit = { }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel(viewModel) {
            // While the package downloads, the progress dialog shows the bar, the percent and the
            // sizes, and the forced dialog's button stays disabled.
            uiState.observeFlow(this@CheckUpdateActivity) {
                // Loading is true only for progress below 100; a value of 100, or any state that
                // is not ProgressData, re-enables the button.
                loadingState(it is ProgressData && it.progress < 100)
                if (it is ProgressData) {
                    progressBinding?.apply {
                        indicator.progress = it.progress
                        progressTv.text = "${it.progress}%"
                        sizeTv.text = "${it.current / 1024}KB/${it.size / 1024}KB"
                    }
                }
            }
        }
    }

    /**
     * Final, so subclasses cannot change this handling; the base class sees each event first.
     */
    final override fun onUiEvent(event: BaseUiEvent) {
        super.onUiEvent(event)
        when(event) {
            is ForceUpgrade -> {
                val updateInfo = event.appUpdateInfo
                // The forced dialog is shown only on LoginActivity; any other screen navigates
                // there instead.
                if (this is LoginActivity) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle("版本过低，请升级到 v${updateInfo.version}")
                        .setMessage(updateInfo.description)
                        .setPositiveButton("升级", null)
                        .setCancelable(false)
                        .create().apply {
                            // Dialog buttons exist only after show(), so the button lookup waits
                            // for this listener.
                            setOnShowListener { _ ->
                                // Keep the forced dialog open when the button is pressed
                                this.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                                    loadingState = { isLoading -> isEnabled = !isLoading }
                                    setOnClickListener {
                                        showDownloadProgress(updateInfo)
                                        viewModel.dispatchIntent(StartDownload)
                                    }
                                }
                            }
                            show()
                        }
                }
                else navigate("/login/LoginActivity")
            }
            is Degrade -> {
                // Degrade is ignored on LoginActivity itself; any other screen sends the user
                // there.
                if (this is LoginActivity) return
                navigate("/login/LoginActivity")
            }
            is Upgrade -> {
                val updateInfo = event.appUpdateInfo
                MaterialAlertDialogBuilder(this)
                    .setTitle("检测到新版本 v${updateInfo.version}")
                    .setMessage(updateInfo.description)
                    .setPositiveButton("升级") { _, _ ->
                        showDownloadProgress(updateInfo)
                        viewModel.dispatchIntent(StartDownload)
                    }
                    .setNegativeButton("下次再说") { _, _ -> }
                    .create()
                    .show()
            }
            is HideLoadingEvent -> {
                loadingState(false)
            }
            is DownloadFail -> {
                progressDialog?.dismiss()
                ToastUtils.show(this, event.msg)
            }
            is InstallApk -> {
                // Closes the progress dialog before handing the downloaded file to the system
                // package installer.
                progressDialog?.dismiss()
                Intent(Intent.ACTION_VIEW).apply {
                    val apkFile = File(event.apkPath)
                    val apkUri = uriFor(apkFile) // 获取URI地址
                    setDataAndType(apkUri,"application/vnd.android.package-archive") // 设置安装参数
                    // Assigning flags replaces any flags set earlier, so NEW_TASK must be added
                    // after this line.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.run {
                    // If no activity is tracked as current, the install screen is not started.
                    ActivityTracker.currentActivity()?.startActivity(this)
                }
            }
        }
    }

    /**
     * Each call inflates a fresh layout and replaces progressBinding and progressDialog, so
     * progress updates and later dismissals reach the newest dialog.
     */
    fun showDownloadProgress(updateInfo: AppUpdateInfo) {
        progressBinding = CheckUpdateProgressBinding.inflate(LayoutInflater.from(this))
        MaterialAlertDialogBuilder(this)
            .setTitle("正在升级到 v" + updateInfo.version)
            .setCancelable(false)
            .setView(progressBinding?.root)
            .create()
            .also { progressDialog = it }
            .show()
    }
}
