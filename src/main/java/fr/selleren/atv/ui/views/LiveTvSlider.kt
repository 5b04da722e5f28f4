/*
 * Draws a progress track with a filled part and a round thumb, and lets D-pad left and right move
 * a user position. onMediaProgress moves the bar unless the user is dragging. Key presses start a
 * drag and step userPosition, whose setter animates the bar. autoAdvance wraps at either end into
 * onNext or onPrevious and reports onSlide 500 ms after the last press. Losing focus ends the drag
 * and returns to the media position.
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
import android.view.View
import android.view.animation.LinearInterpolator
import cf.resolveColor
import com.dcsapp.vod.R
import fc.DisplayScale
import fc.DisplayScaleFactory
import fc.isKeyDown
import ic.dp
import kotlin.time.Duration
import mc.DensityScaled
import mc.DimenUnit

/**
 * A seek bar driven by D-pad keys. Holding left or right speeds it up: 26 presses later the step
 * doubles. Positions are fractions in 0..1 of the view width.
 */
class LiveTvSlider(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0, 0),
    DensityScaled {

    private val displayScale: DisplayScale = DisplayScaleFactory.create(context)

    // Layout
    private var thumbCenterX: Float = 0f
    private val trackPaint: Paint
    private val progressPaint: Paint

    /**
     * The track runs from trackTop to trackTop + trackHeight, 8dp to 12dp, and the thumb centre
     * sits at viewHeight / 2, also 8dp.
     */
    private val trackTop: Float
    private val trackHeight: Float
    private val viewHeight: Float

    /**
     * Animates only thumbRadius, from its current value toward 12dp when focused and 6dp when not.
     */
    private val thumbAnimator: ValueAnimator

    private val progressAnimator: ValueAnimator

    // Thumb
    private var thumbRadius: Float

    // Media Position
    private var mediaPosition: Float = 0.0f
        set(value) {
            field = value.coerceIn(0f..1f)
        }

    var mediaDuration: Duration = Duration.ZERO

    private var progressWidth = 0.0f

    // User Dragging
    private var userDragging: Boolean = false

    // User Position
    private var userPosition: Float = 0.0f
        set(value) {
            // The raw value is stored and only the clamped one is animated; while not dragging, an
            // assignment changes nothing on screen.
            field = value
            if (userDragging) {
                animateTo(value.coerceIn(0f..1f))
            }
        }

    // Listener
    var lastKey: KeyEvent? = null
    /**
     * Number of consecutive key-down events that each follow a held left or right key; any other
     * event resets it to 0.
     */
    var keyCount = 0

    var hasNext: Boolean = false
    var hasPrevious: Boolean = false

    var onPrevious: (() -> Unit)? = null
    var onNext: (() -> Unit)? = null
    var onClick: ((Float) -> Boolean)? = null
    var onSlide: ((Float) -> Boolean)? = null

    override val density: Float
        get() = displayScale.density

    override val fontScale: Float
        get() = displayScale.fontScale

    init {
        setOnClickListener {
            // A missing onClick counts as false. The bar then jumps to 0, or to 1 when the
            // callback returns true, because animateTo skips animation at both ends.
            val result = onClick?.invoke(userPosition) ?: false
            animateTo(if (result) 1.0f else 0.0f)
        }

        this.trackPaint = Paint().apply {
            color = resolveColor(R.attr.colorSurface)
        }

        this.progressPaint = Paint().apply {
            color = resolveColor(R.attr.colorOnSurface)
        }

        this.trackTop = displayScale.dimenToPxFloat(8.dp)
        this.trackHeight = displayScale.dimenToPxFloat(4.dp)

        this.viewHeight = displayScale.dimenToPxFloat(16.dp)

        this.thumbRadius = displayScale.dimenToPxFloat(12.dp)

        this.thumbAnimator = ValueAnimator().apply {
            duration = 100
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                thumbRadius = animator.getAnimatedValue("thumbRadius") as Float
                invalidate()
            }
        }

        this.progressAnimator = ValueAnimator().apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener { animator ->
                progressWidth = animator.getAnimatedValue("progressWidth") as Float
                thumbCenterX = animator.getAnimatedValue("thumbCenterX") as Float
                invalidate()
            }
        }
    }

    // The position of the last press, which losing focus before the report does not reset
    private var slidePosition: Float = 0.0f

    // Reports the position once the user has stopped sliding for a moment
    private val slideRunnable = Runnable {
        onSlide?.invoke(slidePosition)
    }

    fun onMediaProgress(duration: Duration, position: Float) {
        mediaDuration = duration
        mediaPosition = position

        // While dragging, incoming progress is stored but does not move the bar, so the user's
        // position stays on screen.
        if (!userDragging) {
            animateTo(position.coerceIn(0f..1f))
        }
    }

    fun animateTo (position: Float) {
        // Pixel target from the current width, so before layout every target is 0. Example:
        // position 0.25 on an 800px view gives 200px.
        val newWidth = width * position
        this@LiveTvSlider.progressAnimator.apply {
            cancel()
            setValues(
                PropertyValuesHolder.ofFloat(
                    "progressWidth",
                    progressWidth,
                    newWidth
                ),
                PropertyValuesHolder.ofFloat(
                    "thumbCenterX", thumbCenterX, newWidth
                ),
            )
            // At exactly 0 or 1 the values are set at once, with the animator already cancelled;
            // other positions animate over 100 ms from the current values.
            if (position == 0.0f || position == 1.0f) {
                progressWidth = newWidth
                thumbCenterX = newWidth
                invalidate()
            } else {
                start()
            }
        }
    }

    public override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        thumbAnimator.apply {
            cancel()
            setValues(
                PropertyValuesHolder.ofFloat(
                    "thumbRadius",
                    this@LiveTvSlider.thumbRadius,
                    dimenToPxFloat((if (gainFocus) 12 else 6).dp),
                )
            )
            start()
        }
        // Dragging is cleared before userPosition is reset, so the setter stores the media
        // position without animating. A report already scheduled by autoAdvance still runs.
        if (!gainFocus) {
            this.userDragging = false
            this.userPosition = mediaPosition
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val lastKey = lastKey
        this.lastKey = event

        // Held horizontal keys speed up the slide
        val accelerate =
            (
                    (lastKey?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) ||
                            (lastKey?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    ) && (lastKey?.isKeyDown == true) && event.isKeyDown

        keyCount = if (accelerate) {
            keyCount + 1
        } else 0

        // The first matching range wins: counts 0 to 25 step by 0.01, 26 to 100 by 0.02, 101 to
        // 200 by 0.03, 201 to 300 by 0.04, and above 300 by 0.05. Example: the 26th held repeat
        // after the first press reaches count 26 and steps 0.02.
        val multiplier = when (keyCount) {
            in 0..<26 -> 1f
            in 25..<101 -> 2f
            in 100..<201 -> 3f
            in 200..<301 -> 4f
            in 200..Int.MAX_VALUE -> 5f
            else -> 1f
        }

        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.isKeyDown) {
                    // Entering a drag copies the media position first. userDragging is still false
                    // here, so this assignment does not animate, and the step below animates from
                    // it.
                    if (!userDragging) userPosition = mediaPosition
                    userDragging = true
                    userPosition = (userPosition - multiplier * 0.01f).coerceIn(0f..1f)
                    autoAdvance()
                }
                // Left and right are consumed on both down and up, so horizontal keys never move
                // focus out of the slider.
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.isKeyDown) {
                    if (!userDragging) userPosition = mediaPosition
                    userDragging = true
                    userPosition = (userPosition + multiplier * 0.01f).coerceIn(0f..1f)
                    autoAdvance()
                }
                return true
            }
            else -> {
                super.dispatchKeyEvent(event)
            }
        }
    }

    fun autoAdvance() {
        // At either end with a neighbour available, the position wraps to the opposite end before
        // the callback fires; without a neighbour it stays at the end.
        if (userPosition >= 1.0) {
            if (hasNext) {
                userPosition = 0.0f
                onNext?.invoke()
            }
        } else if (userPosition <= 0.0) {
            if (hasPrevious) {
                userPosition = 1.0f
                onPrevious?.invoke()
            }
        }
        // Each press cancels the pending report and schedules a new one, so onSlide runs once, 500
        // ms after the last press, with the last position.
        slidePosition = userPosition
        removeCallbacks(slideRunnable)
        postDelayed(slideRunnable, 500)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken exactly from the parent's size and the height is always 12dp,
        // whatever mode either spec had.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dimenToPx(12.dp), MeasureSpec.EXACTLY),
        )
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (right - left).toFloat()
        val radius = 25f

        // Draw Track
        canvas.drawRoundRect(
            0f,
            trackTop,
            w,
            trackTop + trackHeight,
            radius,
            radius,
            trackPaint,
        )

        // Draw Progress
        canvas.drawRoundRect(
            0f,
            trackTop,
            progressWidth,
            trackTop + trackHeight,
            radius,
            radius,
            progressPaint,
        )

        // Draw Thumb
        canvas.drawCircle(
            thumbCenterX,
            viewHeight / 2f,
            thumbRadius,
            progressPaint,
        )
    }

    fun dimenToPx(dimen: DimenUnit): Int = displayScale.dimenToPx(dimen)

    fun dimenToPxFloat(dimen: DimenUnit): Float = displayScale.dimenToPxFloat(dimen)
}
