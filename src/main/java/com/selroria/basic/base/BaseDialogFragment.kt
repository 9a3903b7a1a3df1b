/*
 * Base dialog fragment that inflates a view binding, gives the dialog window a transparent
 * background and calls initView once binding is set.
 */
package com.selroria.basic.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB: ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) : AppCompatDialogFragment() {
    protected lateinit var binding: VB

    abstract fun initView()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the fragment has no dialog, the safe calls skip setting the background.
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = bindingInflater(inflater)
        initView()
        return binding.root
    }
}
