package com.selroria.builder.main

import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.snapshots.a_2
import androidx.lifecycle.lifecycleScope

import com.selroria.basic.base.BaseFragment
import com.selroria.basic.data.AppConfig
import com.selroria.basic.datastore.PreferenceKeys
import com.selroria.basic.datastore.dataStore
import com.selroria.basic.datastore.observeValue
import com.selroria.builder.R
import com.selroria.builder.databinding.ActivityMainBinding
import com.selroria.login.update.CheckUpdateEvent
import com.selroria.login.update.UpdateStatus

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lambda.ViewModelObserver

import listener.ItemSelectedListener

import tracker.ActivityTracker

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {
    /**
     * fragment lazy创建
     */
    private val fragmentsState = lazy(LazyThreadSafetyMode.NONE, b0_2(9))

    private val viewModel2: MainViewModel by viewModels()
    var lastSelectedTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.bottomNavigation.setOnItemSelectedListener(ItemSelectedListener(1, this))

        // Every fragment is added once and hidden; switching uses hide/show, so fragments keep
        // their state instead of being recreated.
        supportFragmentManager.beginTransaction().let { transaction ->
            (fragmentsState.value as Map<Int, BaseFragment>).forEach { (_, fragment) ->
                transaction.add(R.id.fragment_container, fragment)
                transaction.hide(fragment)
            }

            // commitNow so the fragments are attached before showFragment runs below.
            transaction.commitNow()
        }

        // Shows nothing if the currently selected item id has no fragment in the map.
        showFragment(R.id.main_home)

        //监听返回事件
        onBackPressedDispatcher.addCallback(this, BackCallbackHandler(this, 0))

        ActivityTracker.onMainCreated()

        lifecycleScope.launch {
            // The update check waits one second and is skipped if an update status already exists.
            delay(1000L)
            if (UpdateStatus.current == null) {
                updateCallback = a_2(18)
                updateViewModel.handleEvent(CheckUpdateEvent(true))
            }
        }

        observeViewModel(viewModel2, ViewModelObserver(10, this))
        lifecycleScope.launch {
            // Collection stops when lifecycleScope is cancelled on destroy.
            dataStore.observeValue(PreferenceKeys.mainKey).collect(PreferenceCollector)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, not only on explicit exit.
        AppConfig.logout()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        ActivityTracker.onStateRestored()
    }

    fun showFragment(id: Int) {
        // Both ids must be in the map; if either is missing, nothing changes.
        val oldFragment = (fragmentsState.value as Map<Int, BaseFragment>)[binding.bottomNavigation.selectedItemId] ?: return
        val newFragment = (fragmentsState.value as Map<Int, BaseFragment>)[id] ?: return

        supportFragmentManager.beginTransaction().let { transaction ->
            transaction.hide(oldFragment)
            transaction.show(newFragment)
            // commitNow applies hide/show synchronously, before the selected item changes.
            transaction.commitNow()
        }
    }
}
