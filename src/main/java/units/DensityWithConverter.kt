package units

import fontscaling.TextUnitConverter

/** A [Density] whose Sp values are converted through [converter]. */
private data class DensityWithConverter(
	override val density: Float,
	override val fontScale: Float,
	private val converter: TextUnitConverter
) : Density {

	// The receiver is a packed text unit; 4294967296L (1L shl 32) is the Sp unit type.
	override fun Long.toPx(): Float {
		// Only the Sp unit type reaches the converter; any other packed unit type throws here.
		return if (PackedUnitType.equal(PackedTextUnit.typeOf(this), 4294967296L)) {
			converter.convert(PackedTextUnit.valueOf(this))
		} else {
			throw IllegalStateException("Only Sp can convert to Px")
		}
	}
}
