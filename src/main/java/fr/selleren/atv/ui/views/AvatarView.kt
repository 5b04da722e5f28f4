/*
 * Shows an inflated avatar layout as one focusable unit whose description child is visible only
 * while the view itself holds focus. The constructor inflates the binding into this frame, stops
 * focus from reaching the children and sets the starting visibility. onFocusChanged then keeps the
 * description in step with each later focus change.
 */
package fr.selleren.atv.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import fc.DisplayScale
import fc.DisplayScaleFactory
import mc.DensityScaled
import va.ViewAvatarBinding

class AvatarView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0),
    DensityScaled {

    private val displayScale: DisplayScale = DisplayScaleFactory.create(context)

    val binding: ViewAvatarBinding = ViewAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    override val density: Float
        get() = displayScale.density

    override val fontScale: Float
        get() = displayScale.fontScale

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isFocusableInTouchMode = true
        // Children never take focus, so every focus change lands on this frame and goes through
        // onFocusChanged below.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        binding.description.isVisible = hasFocus()
    }

    public override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        binding.description.isVisible = gainFocus
    }
}
