package com.selroria.login.update

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selroria.basic.base.BaseActivity
import com.selroria.login.databinding.CheckUpdateProgressBinding
import com.selroria.login.login.LoginActivity
import common.ActivityTracker
import event.Command
import ext.observe
import nav.navigate
import utils.showToast
import utils.uriFor
import java.io.File

abstract class CheckUpdateActivity<VB : ViewBinding>(c: (LayoutInflater) -> VB) : BaseActivity<VB>(c) {

    val viewModel: CheckUpdateViewModel by viewModels()
    var binding: CheckUpdateProgressBinding? = null
    var progressDialog: AlertDialog? = null
    /**
     * No-op by default; only the forced dialog replaces it, so uiState changes are ignored
     * otherwise.
     */
    var loadingState: (Boolean) -> Unit = { }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.events.observe(this) { onUiEvent(it) }
        viewModel.uiState.observe(this) { loadingState(it) }
    }

    final override fun onUiEvent(event: Command) {
        super.onUiEvent(event)
        when(event) {
            is ForceUpgrade -> {
                val updateInfo = event.appUpdateInfo
                // Only the login screen shows the forced dialog; other screens are first sent to
                // login.
                if (this is LoginActivity) {
                    MaterialAlertDialogBuilder(this)
                        .setTitle("版本过低，请升级到 v${updateInfo.version}")
                        .setMessage(updateInfo.description)
                        .setPositiveButton("升级", null)
                        .setCancelable(false)
                        .create().apply {
                            setOnShowListener { _ ->
                                // Keep the forced dialog open when the button is pressed
                                this.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                                    // Disables the button while uiState reports loading, so
                                    // repeated presses cannot start overlapping downloads.
                                    loadingState = { isLoading -> isEnabled = !isLoading }
                                    // Set after show because the button exists only then; this
                                    // listener replaces the default one that closes the dialog.
                                    setOnClickListener {
                                        showDownloadProgress(updateInfo)
                                        viewModel.downloadApk(updateInfo.packageDownloadInfo)
                                    }
                                }
                            }
                            show()
                        }
                }
                else navigate(this, "/login/LoginActivity")
            }
            is Degrade -> {
                // Login already handles degrade, so it stays put; other screens go to login.
                if (this is LoginActivity) return
                navigate(this, "/login/LoginActivity")
            }
            is Upgrade -> {
                val updateInfo = event.appUpdateInfo
                MaterialAlertDialogBuilder(this)
                    .setTitle("检测到新版本 v${updateInfo.version}")
                    .setMessage(updateInfo.description)
                    .setPositiveButton("升级") { _, _ ->
                        showDownloadProgress(updateInfo)
                        viewModel.downloadApk(updateInfo.packageDownloadInfo)
                    }
                    .setNegativeButton("下次再说") { _, _ -> }
                    .create()
                    .show()
            }
            is HideLoadingEvent -> {
                loadingState(false)
            }
            is DownloadFail -> {
                // Null if no progress dialog was ever shown.
                progressDialog?.dismiss()
                showToast(event.msg)
            }
            is InstallApk -> {
                progressDialog?.dismiss()
                Intent(Intent.ACTION_VIEW).apply {
                    val apkFile = File(event.apkPath)
                    val apkUri = uriFor(apkFile) // 获取URI地址
                    setDataAndType(apkUri,"application/vnd.android.package-archive") // 设置安装参数
                    // Assignment replaces all flags, so NEW_TASK must be added afterwards.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.run {
                    ActivityTracker.currentActivity().startActivity(this)
                }
            }
        }
    }

    fun showDownloadProgress(updateInfo: AppUpdateInfo) {
        // Each call inflates a new binding and overwrites progressDialog, so later dismiss calls
        // close only the latest dialog.
        binding = CheckUpdateProgressBinding.inflate(LayoutInflater.from(this))
        MaterialAlertDialogBuilder(this)
            .setTitle("正在升级到 v" + updateInfo.version)
            .setCancelable(false)
            .setView(binding?.root)
            .create()
            .also { progressDialog = it }
            .show()
    }
    companion object {
        const val INITIAL_VALUE2 = 0
    }
}
