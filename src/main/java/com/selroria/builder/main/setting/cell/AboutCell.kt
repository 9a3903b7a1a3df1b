/*
 * Settings row that inflates cell_about into itself and shows the app's version name after a fixed
 * label. It also shows a tag only when UpdateState holds update info. All work runs once in init,
 * so the text and tag reflect state at construction; nothing in this class reads them again.
 */
package com.selroria.builder.main.setting.cell

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.selroria.basic.ui.Tag
import com.selroria.builder.R
import com.selroria.login.update.UpdateState
import util.ActivityTracker

@SuppressLint("SetTextI18n")
class AboutCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this frame.
        val view = inflater.inflate(R.layout.cell_about, this, false)
        addView(view)

        // A missing id throws here, so a layout without has_new_tag or version_tv fails as soon as
        // the cell is built.
        val hasNewTag = ViewBindings.findChildViewById<Tag>(view, R.id.has_new_tag)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.has_new_tag)
            )
        val versionTv = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.version_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.version_tv)
            )

        versionTv.text = "版本号 ${ActivityTracker.getAppVersionName()}"

        // The new-version tag shows only while a newer version is known.
        if (UpdateState.appUpdateInfo == null) {
            hasNewTag.visibility = View.GONE
        } else {
            hasNewTag.visibility = View.VISIBLE
        }
    }

}
