/*
 * Answers every size request with a square whose side is the larger of the display's pixel width
 * and height, and never reads the request parameters. Two instances are equal when they hold equal
 * Contexts.
 */
package app.screen

import android.content.Context
import coil.g_2
import kotlin.math.max

class WindowSizeSource(
    private val context: Context,
) : SizeResolver {
    override fun getSize(parameters: g_2): Size {
        val displayMetrics = context.resources.displayMetrics
        // For example, a 1080x2400 display gives 2400 on both sides in portrait and in landscape.
        val size = max(
            a = displayMetrics.widthPixels,
            b = displayMetrics.heightPixels,
        )
        val dimension = PixelDimension(size)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is WindowSizeSource && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
