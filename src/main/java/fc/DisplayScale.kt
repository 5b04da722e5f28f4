package fc

import android.content.Context
import android.view.KeyEvent
import mc.DensityScaled
import mc.DimenUnit
import mc.TextSize

/**
 * The app's own display scale. The UI is designed for a screen [DisplayScaleFactory.DESIGN_WIDTH]
 * dp wide, so it keeps the same layout on any TV whatever density the system reports; text also
 * follows the configuration's font scale.
 */
class DisplayScale(override val density: Float, override val fontScale: Float) : DensityScaled {
    fun dimenToPx(dimen: DimenUnit): Int = toPxInt(dimen)

    fun dimenToPxFloat(dimen: DimenUnit): Float = toPx(dimen)

    fun textToPx(size: TextSize): Float = size.value * density * fontScale
}

object DisplayScaleFactory {
    const val DESIGN_WIDTH = 960f

    fun create(context: Context): DisplayScale {
        val resources = context.resources
        return DisplayScale(resources.displayMetrics.widthPixels / DESIGN_WIDTH, resources.configuration.fontScale)
    }
}

enum class DpadDirection { Left, Right }

val KeyEvent.isKeyDown: Boolean
    get() = action == KeyEvent.ACTION_DOWN
