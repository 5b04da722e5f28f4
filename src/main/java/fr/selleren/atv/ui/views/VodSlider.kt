/*
 * Draws a seek bar made of a rounded track, a filled progress segment and a circular thumb, and
 * lets D-pad left and right keys move a pending seek position. Playback updates arrive through
 * onMediaProgress, which stores the committed position and animates the bar unless a seek is under
 * way. Each left or right key-down starts seeking from the committed position or continues from
 * the pending one, moves by one duration step, animates the bar there and reschedules a delayed
 * report to onSlide. Focus changes animate the thumb radius, and losing focus ends seeking. Both
 * animators write fields that onDraw reads.
 */
package fr.selleren.atv.ui.views

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.View
import android.view.animation.LinearInterpolator
import cf.resolveColor
import com.dcsapp.vod.R
import fc.DisplayScale
import fc.DisplayScaleFactory
import fc.isKeyDown
import ic.dp
import mc.DensityScaled
import mc.DimenUnit
import time.TimePosition

/**
 * Custom seekbar driven by the D-pad left and right keys.
 */
class VodSlider(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs, 0, 0), DensityScaled {
    /**
     * Declared before the init block because initializers run in order and init already calls
     * toPx, which reads this.
     */
    private val scale: DisplayScale = DisplayScaleFactory.create(context)

    var onClick: ((TimePosition) -> Unit)? = null

    /**
     * Receives heldPosition 500 ms after the last left or right key-down.
     */
    var onSlide: ((TimePosition) -> Unit)? = null

    var lastKey: KeyEvent? = null

    /**
     * Counts key-downs that directly follow a left or right key-down and resets on any other
     * event, so three left key-downs in a row give 0, 1, 2.
     */
    var keyCount = 0

    private val trackPaint = Paint()
    private val progressPaint = Paint()

    /**
     * trackY and trackHeight place the track between 8 dp and 12 dp; viewHeight is only halved to
     * put the thumb centre at 8 dp.
     */
    private val trackY: Float
    private val trackHeight: Float
    private val viewHeight: Float

    /**
     * 12 dp while focused and 6 dp otherwise, animated by radiusAnimator.
     */
    private var thumbRadius: Float
    private var progressWidth: Float = 1f
        set(value) {
            // NaN is stored as an empty progress
            field = if (value.isNaN()) 0f else value
        }
    private var thumbCenterX: Float = 1f
        set(value) {
            // NaN puts the thumb at the start
            field = if (value.isNaN()) 0f else value
        }
    /**
     * True from the first seek key-down until focus is lost; while set, playback progress leaves
     * the bar alone.
     */
    private var seeking: Boolean = false

    /**
     * Total duration.
     *
     * The progress is the user position's fraction of it.
     */
    private var duration: TimePosition
    private var committedPosition: TimePosition
    private var userPosition: TimePosition = TimePosition(0)
        set(value) {
            field = value
            // Only changes made while the user is seeking are animated.
            if (seeking) {
                animateProgress(duration, value)
            }
        }

    private val radiusAnimator: ValueAnimator
    private val progressAnimator: ValueAnimator

    // The position of the last seek key press, which losing focus before the report does not reset.
    private var heldPosition: TimePosition = TimePosition(0)

    // Posted again after every seek key press.
    private val holdRunnable: Runnable = Runnable { onSlide?.invoke(heldPosition) }

    init {
        // will call onDraw
        setWillNotDraw(false)

        setOnClickListener { this.onClick?.invoke(committedPosition) }

        thumbRadius = toPx(12.dp)

        duration = TimePosition(0)
        committedPosition = TimePosition(0)

        // Has no values yet; onFocusChanged sets start and end before each start.
        radiusAnimator =
            ValueAnimator().apply {
                setDuration(100)
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    thumbRadius = animator.getAnimatedValue("thumbRadius") as Float
                    invalidate()
                }
            }

        // Keeps the ValueAnimator default interpolator, unlike radiusAnimator.
        progressAnimator =
            ValueAnimator().apply {
                setDuration(100)
                addUpdateListener { animator -> applyAnimationValues(this@VodSlider, animator) }
            }

        trackPaint.color = resolveColor(R.attr.colorSurface)
        progressPaint.color = resolveColor(R.attr.colorOnSurface)

        trackY = toPx(8.dp)
        trackHeight = toPx(4.dp)
        viewHeight = toPx(16.dp)
    }

    /**
     * Playback progress moves the bar only when the user is not seeking, so a seek is never
     * overwritten. The position becomes the committed one that seeks start from and clicks report.
     */
    fun onMediaProgress(duration: TimePosition, position: TimePosition) {
        this.duration = duration
        committedPosition = position

        if (!seeking) {
            animateProgress(duration, position)
        }
    }

    /**
     * Move progress and thumb towards [position] smoothly.
     */
    private fun animateProgress(duration: TimePosition, position: TimePosition) {
        // Falls back to zero when the fraction cannot be computed.
        val ratio =
            runCatching { position.fraction(duration) }.getOrNull()?.toFloat() ?: 0f
        // If the fraction is 0.25 and the view is 400 px wide, both the progress end and the thumb
        // animate to 100 px.
        val progressX = ratio * width
        // Cancelling first and starting from the current field values lets an interrupted
        // animation continue from where it stopped instead of jumping.
        progressAnimator.cancel()

        progressAnimator.setValues(
            PropertyValuesHolder.ofFloat("progressWidth", progressWidth, progressX),
            PropertyValuesHolder.ofFloat("thumbCenterX", thumbCenterX, progressX),
        )

        progressAnimator.start()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val last = lastKey
        lastKey = event

        // Only counts a repeat when the previous event was a left or right key-down and the
        // current one is also a key-down.
        if (last != null && (last.keyCode == KEYCODE_DPAD_LEFT || last.keyCode == KEYCODE_DPAD_RIGHT) &&
            last.isKeyDown && event.isKeyDown) {
            keyCount++
        } else {
            keyCount = 0
        }

        // Left and right are consumed on both down and up so they never reach the default focus
        // handling; other keys go to super.
        return when (event.keyCode) {
            KEYCODE_DPAD_LEFT -> {
                if (event.isKeyDown) {
                    if (!seeking) {
                        // A new seek starts from the last playback position, not from a stale
                        // pending position.
                        userPosition = committedPosition
                    }

                    seeking = true
                    // Clamped at zero, so a step larger than the current position lands on the
                    // start.
                    userPosition = (userPosition - duration.step()).coerceAtLeast(TimePosition(0L))
                    heldPosition = userPosition
                    removeCallbacks(holdRunnable)
                    // Each press cancels the pending report, so presses at 0, 300 and 600 ms give
                    // a single report at 1100 ms.
                    postDelayed(holdRunnable, 500L)
                }
                true
            }
            KEYCODE_DPAD_RIGHT -> {
                if (event.isKeyDown) {
                    if (!seeking) {
                        userPosition = committedPosition
                    }

                    seeking = true
                    // Clamped at the duration so the pending position never passes the end.
                    userPosition = (userPosition + duration.step()).coerceAtMost(duration)
                    heldPosition = userPosition
                    removeCallbacks(holdRunnable)
                    postDelayed(holdRunnable, 500L)
                }
                true
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = right - left

        // Full-width track, drawn first so the progress segment covers it; corners use a fixed 25
        // px radius.
        canvas.drawRoundRect(
            0f,
            trackY,
            w.toFloat(),
            trackY + trackHeight,
            25f,
            25f,
            trackPaint,
        )

        canvas.drawRoundRect(
            0f,
            trackY,
            progressWidth,
            trackY + trackHeight,
            25f,
            25f,
            progressPaint,
        )

        // The thumb shares the progress paint so it matches the filled segment.
        canvas.drawCircle(thumbCenterX, viewHeight / 2, thumbRadius, progressPaint)
    }

    override fun onFocusChanged(hasFocus: Boolean, direction: Int, rect: Rect?) {
        super.onFocusChanged(hasFocus, direction, rect)

        radiusAnimator.cancel()

        // Animates from the current radius, so a quick focus toggle reverses smoothly.
        radiusAnimator.setValues(
            PropertyValuesHolder.ofFloat("thumbRadius", thumbRadius, toPx((if (hasFocus) 12 else 6).dp)),
        )

        radiusAnimator.start()

        if (!hasFocus) {
            seeking = false
            // Assigned after seeking is cleared, so the setter does not animate and the bar stays
            // put until the next playback update.
            userPosition = committedPosition
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the parent's width exactly and forces a fixed 12 dp height whatever the parent
        // offers.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(toPxInt(12.dp), View.MeasureSpec.EXACTLY),
        )
    }

    /**
     * The DensityScaled members all delegate to scale.
     */
    override fun toPxInt(dimen: DimenUnit): Int = scale.toPxInt(dimen)

    override fun toPx(dimen: DimenUnit): Float = scale.toPx(dimen)

    override val density: Float
        get() = scale.density

    override val fontScale: Float
        get() = scale.fontScale

    private companion object {
        /**
         * Applies the animated progress width and thumb position to [slider] and redraws it.
         */
        fun applyAnimationValues(slider: VodSlider, animator: ValueAnimator) {
            // The names must match those given to the holders in animateProgress.
            val progressWidth = animator.getAnimatedValue("progressWidth") as Float
            val thumbCenterX = animator.getAnimatedValue("thumbCenterX") as Float

            // Assigning through the setters turns NaN into 0.
            slider.progressWidth = progressWidth
            slider.thumbCenterX = thumbCenterX
            slider.invalidate()
        }
    }
}
