/*
 * Inflates FragmentAccountLoginBinding from a LayoutInflater, packaged as a function object for
 * code expecting a binding factory.
 */
package com.selroria.login.login.account

import android.view.LayoutInflater
import com.selroria.login.databinding.FragmentAccountLoginBinding

object LoginBindingInflater: Function1<LayoutInflater, FragmentAccountLoginBinding> {
    override fun invoke(inflater: LayoutInflater): FragmentAccountLoginBinding = FragmentAccountLoginBinding.inflate(inflater)
}
