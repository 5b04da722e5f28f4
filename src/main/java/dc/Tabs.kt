package dc

import android.animation.ValueAnimator

data class TabItem(val label: String, val id: Int)

/** A tab as laid out: its label, measured width and horizontal start. */
data class TabMetrics(val label: String, val width: Float, val start: Float, val id: Int)

/** Hands each animated "alpha" value of the tabs' indicator to [onAlpha]. */
class TabUpdateListener(private val onAlpha: (Float) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        onAlpha(animation.getAnimatedValue("alpha") as Float)
    }
}
