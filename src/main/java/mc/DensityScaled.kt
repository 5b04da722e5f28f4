package mc

import kotlin.math.roundToInt

/** A length in the app's own dp, turned into pixels by a [DensityScaled]. */
@JvmInline
value class DimenUnit(val value: Float)

/** A text size in the app's own sp: the density times the font scale. */
@JvmInline
value class TextSize(val value: Float)

val Int.sp: TextSize
    get() = TextSize(toFloat())

/**
 * Anything that sizes itself from the app's display scale rather than from the system density.
 */
interface DensityScaled {
    val density: Float
    val fontScale: Float

    fun toPx(dimen: DimenUnit): Float = dimen.value * density

    fun toPxInt(dimen: DimenUnit): Int = toPx(dimen).roundToInt()
}
