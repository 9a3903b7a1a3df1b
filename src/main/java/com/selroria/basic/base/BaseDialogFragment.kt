package com.selroria.basic.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import inflate.DialogBindingInflater

abstract class BaseDialogFragment<VB: ViewBinding> : AppCompatDialogFragment() {
    protected lateinit var binding: VB

    private val bindingInflater = DialogBindingInflater

    abstract fun initView()

    /**
     * The cast is unchecked, so the inflater's result must be the binding type the subclass
     * declares.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Gives the window a transparent background. When there is no dialog or window, this step
        // is skipped.
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = bindingInflater(inflater) as VB
        initView()
        return binding.root
    }
}
