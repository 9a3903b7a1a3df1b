/*
 * Keeps a TextView's transformation method and input filters in step with one enabled flag: when
 * enabled, the method is wrapped in TransformationMethodWrapper and this helper's
 * EnabledInputFilter is appended; when disabled, the wrapper is unwrapped and such filters are
 * removed. setEnabled applies both at once, while applyTransformation rewraps only for the first
 * emitted value.
 */
package app.textfilter

import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.widget.TextView
import helpers.TextHelperBase

class TextViewTransformHelper(@JvmField val textView: TextView) : TextHelperBase(0) {

    @JvmField
    val inputFilter = EnabledInputFilter(textView)

    @JvmField
    var enabled = true

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun applyTransformation(isEmittingFirstValue: Boolean) {
        if (isEmittingFirstValue) {
            // Later values leave the method alone, so a method set on the view afterwards is not
            // rewrapped here.
            textView.transformationMethod = wrapTransformation(textView.transformationMethod)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        textView.transformationMethod = wrapTransformation(textView.transformationMethod)
        textView.filters = updateFilters(textView.filters)
    }

    // Password fields are left untouched; otherwise the method is wrapped while enabled and unwrapped when disabled.
    override fun wrapTransformation(method: TransformationMethod?): TransformationMethod? {
        return if (enabled) {
            when (method) {
                is TransformationMethodWrapper -> {
                    method
                }
                is PasswordTransformationMethod -> {
                    method
                }
                else -> {
                    TransformationMethodWrapper(method)
                }
            }
        } else {
            when (method) {
                is TransformationMethodWrapper -> {
                    method.original
                }
                else -> {
                    method
                }
            }
        }
    }

    // Adds this helper's own filter while enabled; removes every such filter when disabled.
    override fun updateFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return if (enabled) {
            // The identity check makes appending happen once: [A] becomes [A, inputFilter], and a
            // second call returns that array unchanged. An EnabledInputFilter from another helper
            // does not count.
            val hasInputFilter = filters.any { it === inputFilter }
            if (hasInputFilter) filters else filters + inputFilter
        } else {
            val hasInputFilter = filters.none { it is EnabledInputFilter }
            // Removal goes by type, so EnabledInputFilter instances from any helper are dropped;
            // when none is present the same array is returned.
            if (hasInputFilter) filters else filters.filter { it !is EnabledInputFilter }.toTypedArray()
        }
    }

}
