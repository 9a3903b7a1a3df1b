/*
 * Inflates the settings layout and wraps its root view in the generated binding, as a function of
 * a LayoutInflater.
 */
package com.selroria.builder.main.setting

import android.view.LayoutInflater
import com.selroria.builder.R
import com.selroria.builder.databinding.ActivitySettingBinding

internal object SettingBindingInflater : (LayoutInflater) -> ActivitySettingBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySettingBinding {
        // With no parent and attachToRoot false, the root is returned unattached.
        val viewRoot = inflater.inflate(R.layout.activity_setting, null, false)
        return ActivitySettingBinding.bind(viewRoot)
    }
}
