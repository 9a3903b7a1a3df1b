/*
 * Inflates the login screen layout and builds its binding by looking up six child views one after
 * another, stopping at the first one that is absent. The shared id variable always holds the id
 * being looked up, so when a lookup fails the thrown message names that view. The root, cast to
 * ConstraintLayout, and four found views go into the binding, while the fragment container and the
 * title are only checked for presence.
 */
package com.selroria.login.login

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.selroria.login.R
import com.selroria.login.databinding.ActivityLoginBinding

object ActivityLoginBindingInflater : Function1<LayoutInflater, ActivityLoginBinding> {
    // Binds the required child views; throws if any of them is missing.
    override fun invoke(inflater: LayoutInflater): ActivityLoginBinding {
        // A null parent with attachToRoot false returns the unattached root, so the caller must
        // place it in the window itself.
        val view = inflater.inflate(R.layout.activity_login, null, false)
        var id = R.id.account_login_tv
        val accountLoginTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (accountLoginTv != null) {
            id = R.id.address_tv
            val addressTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (addressTv != null) {
                id = R.id.captcha_login_tv
                val captchaLoginTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (captchaLoginTv != null) {
                    id = R.id.container_fragment
                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, id) != null) {
                        id = R.id.login_title_tv
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            id = R.id.register_tv
                            val registerTv = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (registerTv != null) {
                                return ActivityLoginBinding(
                                    view as ConstraintLayout,
                                    accountLoginTv,
                                    addressTv,
                                    captchaLoginTv,
                                    registerTv
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id, for example
        // the register_tv entry when only that view is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
