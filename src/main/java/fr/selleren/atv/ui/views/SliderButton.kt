/*
 * A focusable card that reports D-pad left and right presses through onEvent instead of letting
 * them move focus. The constructor styles the card, stops focus from reaching its children and
 * then inflates the binding into it. dispatchKeyEvent turns each horizontal key-down into a
 * DpadDirection, consumes the matching key-up, and hands every other key to the card.
 */
package fr.selleren.atv.ui.views

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dcsapp.vod.R
import com.google.android.material.card.MaterialCardView
import fc.DisplayScale
import fc.DisplayScaleFactory
import fc.DpadDirection
import fc.isKeyDown
import ic.dp
import mc.DensityScaled
import va.SliderButtonBinding

class SliderButton(context: Context, attributeSet: AttributeSet?) :
    MaterialCardView(context, attributeSet, R.attr.materialButtonStyle),
    DensityScaled {

    private val displayScale: DisplayScale = DisplayScaleFactory.create(context)

    val binding: SliderButtonBinding

    /**
     * Defaults to a no-op, so horizontal presses are still consumed when no listener is set.
     */
    var onEvent: (DpadDirection) -> Unit = {}

    override val density: Float
        get() = displayScale.density

    override val fontScale: Float
        get() = displayScale.fontScale

    init {
        ContextCompat.getColorStateList(context, R.color.elevated_button_fg)
        val background = ContextCompat.getColorStateList(context, R.color.elevated_button_bg)
        // The background comes from a colour state list, so it changes with the card's state.
        setCardBackgroundColor(background)
        radius = displayScale.dimenToPxFloat(12.dp)
        strokeWidth = 0
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.default_card_animator,
        )
        isFocusable = true
        isFocusableInTouchMode = true
        // Children never take focus, so the card itself stays the focused view and receives the
        // key events.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        binding = SliderButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return super.dispatchKeyEvent(null)
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.isKeyDown) onEvent(DpadDirection.Left)
                true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.isKeyDown) onEvent(DpadDirection.Right)
                true
            }
            else -> {
                super.dispatchKeyEvent(event)
            }
        }
    }

}
