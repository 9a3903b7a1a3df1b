/*
 * Exposes the system splash layout binding's inflate function as a plain function value.
 */
package com.selroria.login.splash

import android.view.LayoutInflater
import com.selroria.login.databinding.ActivitySystemSplashBinding

val SystemSplashBindingInflater: (LayoutInflater) -> ActivitySystemSplashBinding = ActivitySystemSplashBinding::inflate
