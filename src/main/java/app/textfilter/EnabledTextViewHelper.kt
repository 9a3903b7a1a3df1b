/*
 * Gates every text-helper call on TextCompat.instance: while it is null, applyTransformation does
 * nothing and wrapTransformation and updateFilters return their input unchanged; once it exists,
 * each call goes to the wrapped TextViewTransformHelper.
 */
package app.textfilter

import android.text.InputFilter
import android.text.method.TransformationMethod
import android.widget.TextView
import compat.TextCompat
import helpers.TextHelperBase

/**
 * Delegates to [TextViewTransformHelper] only once the shared [TextCompat] instance exists;
 * before that, only the enabled flag is recorded.
 */
class EnabledTextViewHelper(view: TextView) : TextHelperBase(0) {

    @JvmField
    val helper = TextViewTransformHelper(view)

    /**
     * Reads the helper's flag whether or not the instance exists.
     */
    override fun isEnabled(): Boolean {
        return helper.enabled
    }

    override fun applyTransformation(isEmittingFirstValue: Boolean) {
        if (TextCompat.instance == null) {
            return
        }
        helper.applyTransformation(isEmittingFirstValue)
    }

    override fun setEnabled(enabled: Boolean) {
        if (TextCompat.instance == null) {
            // Only the field is stored, so the view's transformation method and filters stay as
            // they are until the helper is used after the instance exists.
            helper.enabled = enabled
        } else {
            helper.setEnabled(enabled)
        }
    }

    override fun wrapTransformation(method: TransformationMethod?): TransformationMethod? {
        if (TextCompat.instance == null) {
            return method
        }
        return helper.wrapTransformation(method)
    }

    override fun updateFilters(filters: Array<InputFilter>): Array<InputFilter> {
        if (TextCompat.instance == null) {
            return filters
        }
        return helper.updateFilters(filters)
    }

}
