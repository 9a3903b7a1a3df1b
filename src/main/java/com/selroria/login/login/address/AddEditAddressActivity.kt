/*
 * Shows one Address for editing and sends the result to AddressEditViewModel. An id equal to
 * MODE_ADD (0) means a new entry, and any other id means an edit. Confirm builds a fresh Address
 * that keeps the original id and takes name and url from the two fields. That Address goes to the
 * view model as AddEdit. Toast messages arrive on sharedFlow, and the screen closes when uiState
 * reaches AddressIdle.
 */
package com.selroria.login.login.address

import android.os.Bundle
import androidx.activity.viewModels
import com.selroria.basic.room.entity.Address
import com.selroria.builder.main.app.InsetsPaddingListener
import com.selroria.login.databinding.ActivityAddEditAddressBinding
import com.therouter.router.Autowired
import dagger.hilt.android.AndroidEntryPoint
import com.selroria.basic.base.ToastMessage
import com.selroria.basic.ktx.observeFlow
import toast.ToastUtils

@AndroidEntryPoint
class AddEditAddressActivity : Hilt_AddEditAddressActivity<ActivityAddEditAddressBinding>() {
    companion object {
        /**
         * Id value that marks an Address as not yet stored; SubmitAddressCoroutine checks it too.
         */
        const val MODE_ADD = 0
    }

    private val viewModel: AddressEditViewModel by viewModels()

    @Autowired
    lateinit var address: Address

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        // Action Bar
        val btnConfirm = binding.btnConfirm
        // For example, Address(0) from the manage screen gets the add title, and id 7 gets the
        // edit title.
        binding.navBar.binding.tvTitle.text = when (address.id) {
            MODE_ADD -> "新增服务"
            else -> "编辑服务"
        }

        binding.etAddressName.setText(address.name)
        binding.etAddressUrl.setText(address.url)
        btnConfirm.setOnClickListener {
            // The id is carried over unchanged, so an edit updates the same row instead of
            // inserting.
            viewModel.handleIntent(
                AddEdit(
                    Address(
                        id = address.id,
                        name = binding.etAddressName.text.toString(),
                        url = binding.etAddressUrl.text.toString()
                    )
                )
            )
        }
        btnConfirm.setOnApplyWindowInsetsListener(InsetsPaddingListener(5))

        viewModel.sharedFlow.observeFlow(this@AddEditAddressActivity) {
            when (it) {
                is ToastMessage -> {
                    ToastUtils.show(this, it.message)
                }

                else -> {}
            }
        }

        // the state becomes AddressIdle once the address has been saved
        viewModel.uiState.observeFlow(this@AddEditAddressActivity) {
            when (it) {
                AddressIdle -> {
                    finish()
                }

                else -> {}
            }
        }
    }
}
