package com.selroria.builder.main.home

import android.view.LayoutInflater
import com.selroria.builder.databinding.FragmentHomeBinding

/**
 * Builds FragmentHomeBinding from fragment_home; the binding looks up each required child view and
 * names the first one missing.
 */
object HomeFragmentBindingInflater : (LayoutInflater) -> FragmentHomeBinding {
    override fun invoke(p1: LayoutInflater): FragmentHomeBinding {
        // Inflated with no parent and not attached, so the caller has to place the returned root
        // view itself.
        return FragmentHomeBinding.inflate(p1)
    }

}
