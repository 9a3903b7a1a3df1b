/*
 * Main screen hosting three tab fragments under a bottom navigation bar. onCreate adds every
 * fragment hidden in one synchronous transaction and shows home. It then registers a back
 * callback, schedules an update check and starts the main view model with Init. showFragment swaps
 * tabs by hiding the fragment for the bar's current selection and showing the requested one, while
 * a stored preference flow feeds StringSettingCollector for the life of the lifecycle scope.
 */
package com.selroria.builder.main

import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.getFlow
import com.selroria.builder.R
import com.selroria.builder.databinding.ActivityMainBinding
import com.selroria.builder.main.app.AppFragment
import com.selroria.builder.main.home.HomeFragment
import com.selroria.builder.main.me.MeFragment
import com.selroria.login.update.UpdateIntent
import com.selroria.login.update.UpdateState

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {
    /**
     * fragment lazy创建
     */
    private val fragments = lazy(LazyThreadSafetyMode.NONE) {
        mapOf<Int, Fragment>(
            R.id.main_home to HomeFragment(),
            R.id.main_app to AppFragment(),
            R.id.main_me to MeFragment(),
        )
    }

    private val mainViewModel: MainViewModel by viewModels()
    var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showFragment(item.itemId)
            // Returning true lets the bar mark the tapped item as selected.
            true
        }

        supportFragmentManager.beginTransaction().let { transaction ->
            fragments.value.forEach { (_, fragment) ->
                transaction.add(R.id.fragment_container, fragment)
                transaction.hide(fragment)
            }

            // commitNow runs synchronously, so the fragments are added before showFragment below
            // shows home.
            transaction.commitNow()
        }

        showFragment(R.id.main_home)

        //监听返回事件
        onBackPressedDispatcher.addCallback(this, BackCallbackHandler(this, 0))

        // Launched in lifecycleScope, so the delayed check is cancelled if the activity is
        // destroyed within the second.
        lifecycleScope.launch {
            // The update check waits one second and is skipped if an update was already found.
            delay(1000L)
            if (UpdateState.appUpdateInfo == null) {
                viewModel.dispatchIntent(UpdateIntent.CheckUpdate(true))
            }
        }

        // Loads the session: the current user, the login version and the startup logo, which is
        // downloaded to the files folder.
        observeViewModel(mainViewModel) {
            // Falls back to an empty string when getExternalFilesDir returns null.
            dispatchIntent(Init(logoPath = getExternalFilesDir(null)?.absolutePath ?: ""))
        }
        lifecycleScope.launch {
            dataStore.getFlow(PreferenceKeys.resIdKey).collect(StringSettingCollector.instance)
        }
    }

    fun showFragment(id: Int) {
        // The old fragment comes from the bar's current selection, so an id outside the map on
        // either side makes this a no-op.
        val oldFragment = fragments.value[binding.bottomNavigation.selectedItemId] ?: return
        val newFragment = fragments.value[id] ?: return

        supportFragmentManager.beginTransaction().let { transaction ->
            transaction.hide(oldFragment)
            transaction.show(newFragment)
            transaction.commitNow()
        }
    }
}
