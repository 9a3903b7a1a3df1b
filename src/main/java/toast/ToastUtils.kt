/*
 * Shows short toasts through the application context and skips null or empty text; the Fragment
 * extension throws unless the fragment is attached.
 */
package toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastUtils {
    @JvmStatic
    fun show(context: Context, message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}

fun Fragment.toast(message: String?) {
    ToastUtils.show(requireContext(), message)
}
