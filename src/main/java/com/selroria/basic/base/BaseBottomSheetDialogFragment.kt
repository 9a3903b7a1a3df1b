/*
 * Base bottom sheet dialog fragment that fixes the theme, stops the sheet from being dragged,
 * injects router arguments and inflates a view binding. onCreateView fills binding first and then
 * calls initView, so subclasses can use binding inside initView.
 */
package com.selroria.basic.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selroria.basic.R
import com.therouter.TheRouter

abstract class BaseBottomSheetDialogFragment<VB: ViewBinding> (private val bindingInflater: (LayoutInflater) -> VB) : BottomSheetDialogFragment() {
    protected lateinit var binding: VB

    final override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because the bottom sheet fragment's own dialog is a BottomSheetDialog;
        // with dragging off, the user cannot swipe the sheet away.
        val sheet = dialog as BottomSheetDialog
        sheet.behavior.isDraggable = false

        return dialog
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
    }

    abstract fun initView()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingInflater(inflater)
        initView()
        return binding.root
    }
}
