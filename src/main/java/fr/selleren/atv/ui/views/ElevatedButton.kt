/*
 * Styles a Material button in code. The background tint and text colour come from colour state
 * lists, so they follow the button's state. Corners are 12dp converted through the display scale,
 * the stroke is removed, and a state list animator is loaded for state-driven animation. All of it
 * runs once, in the constructor.
 */
package fr.selleren.atv.ui.views

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.dcsapp.vod.R
import com.google.android.material.button.MaterialButton
import fc.DisplayScale
import fc.DisplayScaleFactory
import ic.dp
import mc.DensityScaled

class ElevatedButton(context: Context, attributeSet: AttributeSet?) :
    MaterialButton(context, attributeSet, R.attr.materialButtonStyle),
    DensityScaled {

    private val displayScale: DisplayScale = DisplayScaleFactory.create(context)

    override val density: Float
        get() = displayScale.density

    override val fontScale: Float
        get() = displayScale.fontScale

    init {
        val background = ContextCompat.getColorStateList(context, R.color.elevated_button_bg)
        val foreground = ContextCompat.getColorStateList(context, R.color.elevated_button_fg)
        backgroundTintList = background
        setTextColor(foreground)
        cornerRadius = displayScale.dimenToPx(12.dp)
        strokeWidth = 0
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.default_card_animator)
    }
}
