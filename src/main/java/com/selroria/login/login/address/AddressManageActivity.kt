/*
 * Lists stored addresses and lets the user add, select, edit or delete them. The create button
 * opens AddEditAddressActivity with Address(0), an id equal to MODE_ADD, so the editor starts in
 * add mode. Tapping a row opens an action sheet. Each entry wraps that row's Address in an
 * AddressManageActionSupplier. View-model output is handed to AddressManageCallback.
 */
package com.selroria.login.login.address

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.selroria.basic.room.entity.Address
import com.selroria.basic.ui.DialogHelper
import com.selroria.basic.ui.ItemSpacingDecoration
import com.selroria.builder.main.app.InsetsPaddingListener
import com.selroria.login.databinding.ActivityAddressManageBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddressManageActivity : Hilt_AddressManageActivity<ActivityAddressManageBinding>() {
    val viewModel: AddressManageViewModel by viewModels()
    /**
     * Unsynchronized lazy is enough because it is only touched from onCreate and its click
     * callbacks on the main thread.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { AddressListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        // Action Bar
        binding.navBar.binding.tvTitle.text = "服务选择"
        // RecyclerView
        val listAddress = binding.recyclerView
        listAddress.adapter = adapter
        listAddress.addItemDecoration(ItemSpacingDecoration(this, RecyclerView.VERTICAL, 0, 28))

        val btnCreate = binding.addBtn
        btnCreate.setOnClickListener {
            startActivity(
                Intent(this, AddEditAddressActivity::class.java)
                    .putExtra("address", Address(0))
            )
        }
        btnCreate.setOnApplyWindowInsetsListener(InsetsPaddingListener(6))
        // A row offers its actions: make it the current server, edit it, delete it.
        adapter.setOnItemClickListener { _, _, position ->
            val address = adapter.items[position]
            DialogHelper.showActionSheet(this, listOf(
                "设为当前服务" to AddressManageActionSupplier(this, address, 1),
                "编辑" to AddressManageActionSupplier(this, address, 2),
                "删除" to AddressManageActionSupplier(this, address, 0),
            ))
        }
        observeViewModel(viewModel) {
            AddressManageCallback(this@AddressManageActivity, 0)(this)
        }
    }
}
