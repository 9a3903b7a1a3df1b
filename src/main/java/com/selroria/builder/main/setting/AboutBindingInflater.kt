/*
 * Inflates the about screen's layout and wraps its root view in the generated binding, as a
 * function of a LayoutInflater.
 */
package com.selroria.builder.main.setting

import android.view.LayoutInflater
import com.selroria.builder.R
import com.selroria.builder.databinding.ActivityAboutBinding

internal object AboutBindingInflater : (LayoutInflater) -> ActivityAboutBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAboutBinding {
        // A null parent with attachToRoot false returns the bare, unattached root view.
        val viewRoot = inflater.inflate(R.layout.activity_about, null, false)
        return ActivityAboutBinding.bind(viewRoot)
    }
}
