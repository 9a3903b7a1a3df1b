package util

import android.content.res.Resources
import android.view.WindowInsets
import kotlin.math.roundToInt

/** Reads the system bars' insets and turns dp into pixels. */
object InsetsUtil {
    @JvmStatic
    fun topInset(insets: WindowInsets): Int = insets.getInsets(WindowInsets.Type.systemBars()).top

    @JvmStatic
    fun bottomInset(insets: WindowInsets): Int = insets.getInsets(WindowInsets.Type.systemBars()).bottom

    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
}
