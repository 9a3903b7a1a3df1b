package com.selroria.login.login

import android.view.LayoutInflater
import com.selroria.login.databinding.ActivityLoginBinding

/**
 * Inflates activity_login and checks every required child before building the binding.
 */
object ActivityLoginBindingInflater : Function1<LayoutInflater, ActivityLoginBinding> {
    // Binds the required child views; throws if any of them is missing.
    override fun invoke(p0: LayoutInflater): ActivityLoginBinding = ActivityLoginBinding.inflate(p0)
}
