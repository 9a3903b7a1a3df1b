package com.selroria.login.login.address

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.selroria.basic.room.entity.Address
import com.selroria.builder.main.app.InsetsPaddingListener
import com.selroria.login.databinding.ActivityAddressManageBinding
import dagger.hilt.android.AndroidEntryPoint
import decoration.ItemSpacingDecoration

@AndroidEntryPoint
class AddressManageActivity : BaseVMBVBActivity<ActivityAddressManageBinding>(ActivityAddressManageBinding::inflate) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: AddressManageViewModel by viewModels()
    /**
     * NONE skips locking, so the adapter must first be touched from a single thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { AddressListAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        // Action Bar
        binding.navBar.binding.tvTitle.text = "服务选择"
        // RecyclerView
        val listAddress = binding.listAddress
        listAddress.adapter = adapter
        listAddress.addItemDecoration(ItemSpacingDecoration(this, RecyclerView.VERTICAL, 0, 28))

        val btnCreate = binding.btnCreate
        btnCreate.setOnClickListener {
            // Id 0 equals MODE_ADD, so the editor opens in add mode; the extra key must match the
            // injected field name.
            startActivity(
                Intent(this, AddEditAddressActivity::class.java)
                    .putExtra("address", Address(0))
            )
        }
        btnCreate.setOnApplyWindowInsetsListener(InsetsPaddingListener(6))
        observeViewModel(viewModel) { state ->
            if (state is AddressListSuccess) {
                adapter.submitList(state.list)
            }
        }
    }
}
