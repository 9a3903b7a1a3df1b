/*
 * Holds a width and a height, with EMPTY leaving both as DefaultSizes.UNSPECIFIED.
 */
package app.screen

import androidx.compose.ui.platform.r0_2

data class Size(
    val width: r0_2,
    val height: r0_2,
) {
    companion object {
        val EMPTY = Size(width = DefaultSizes.UNSPECIFIED, height = DefaultSizes.UNSPECIFIED)
    }
}
