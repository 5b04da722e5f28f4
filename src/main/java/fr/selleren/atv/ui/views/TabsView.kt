/*
 * Draws a row of text tabs with a rounded indicator behind the selected one and publishes the
 * selection through selectedTab. Assigning tabs measures each label, lays the tabs out left to
 * right and clears the selection. setSelection or D-pad left and right then go through
 * setSelectedTabIndex, which updates selectedIndex and selectedTab and animates the indicator to
 * that tab's metrics. onDraw centres the row unless the tag is "0", and focus changes fade the
 * indicator between full and quarter opacity.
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
import dc.TabItem
import dc.TabMetrics
import dc.TabUpdateListener
import fc.DisplayScale
import fc.DisplayScaleFactory
import ic.dp
import kotlinx.coroutines.flow.MutableStateFlow
import mc.DensityScaled
import mc.TextSize
import mc.sp

class TabsView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0),
    DensityScaled {

    private val displayScale: DisplayScale = DisplayScaleFactory.create(context)

    // Tab Layout
    private var tabLayouts: List<TabMetrics> = listOf()
    private val tabPadding: Float
    private val tabSpacing: Float

    var tabs: List<TabItem> = listOf()
        set(value) {
            field = value
            // A new list starts with no tab selected, so selecting any index publishes its tab.
            selectedIndex = -1
            selectedTab.value = null
            if (value.isNotEmpty()) {
                // Each tab starts after the previous one plus the spacing
                tabLayouts = value.subList(1, value.size).runningFold(
                    TabMetrics(
                        label = value.first().label,
                        width = textPaint.measureText(value.first().label),
                        start = paddingStart.toFloat(),
                        id = 0,
                    )
                ) { acc, tab ->
                    TabMetrics(
                        label = tab.label,
                        width = textPaint.measureText(tab.label),
                        start = acc.start + acc.width + tabSpacing,
                        id = tab.id,
                    )
                }
            } else {
                tabLayouts = listOf()
            }
            // Width from the first start to the last end: 156 + 80 - 0 = 236 in the example above,
            // and 0 for an empty list.
            tabsWidth =
                (tabLayouts.lastOrNull()?.let { it.start + it.width } ?: 0f) - (tabLayouts.firstOrNull()?.start ?: 0f)

            invalidate()
        }

    private val widthAnimator: ValueAnimator
    private val alphaAnimator: ValueAnimator

    // Indicator
    private val indicatorPaint: Paint

    /**
     * Opacity in 0..1, animated toward 1 with focus and toward 0.25 without it.
     */
    private var indicatorAlpha: Float = 0f
    private var indicatorWidth: Float = 0f
    private var indicatorStart: Float = 0f

    private var tabsWidth: Float = 0f
    /**
     * -1 means nothing is selected; otherwise it is an index into both tabs and tabLayouts.
     */
    private var selectedIndex: Int = -1

    private val selectedColor: Int
    private val unselectedColor: Int

    /**
     * Reset to null with each new tab list and set to the tab at each newly selected index.
     */
    val selectedTab: MutableStateFlow<TabItem?> = MutableStateFlow(null)

    // Text
    private val textPaint: Paint

    override val density: Float
        get() = displayScale.density

    override val fontScale: Float
        get() = displayScale.fontScale

    init {
        isSaveEnabled = true
        isFocusable = true
        isFocusableInTouchMode = true

        setWillNotDraw(false)

        this.widthAnimator = ValueAnimator().apply {
            duration = 100
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                indicatorWidth = animator.getAnimatedValue("width") as Float
                indicatorStart = animator.getAnimatedValue("start") as Float
                invalidate()
            }
        }

        this.alphaAnimator = ValueAnimator().apply {
            duration = 250
            interpolator = LinearInterpolator()
            addUpdateListener(
                TabUpdateListener { alpha ->
                    indicatorAlpha = alpha
                    // The indicator paint takes the 0..1 value scaled to 0..255, so 0.25 gives 63.
                    indicatorPaint.alpha = (alpha * 255).toInt()
                    invalidate()
                },
            )
        }

        textPaint = Paint().apply {
            color = resolveColor(R.attr.colorOnBackground)
            textSize = textToPx(16.sp)
            flags = Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG
        }

        indicatorPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = resolveColor(R.attr.colorOnBackground)
        }

        tabSpacing = displayScale.dimenToPxFloat(56.dp)
        tabPadding = displayScale.dimenToPxFloat(16.dp)

        selectedColor = resolveColor(android.R.attr.colorBackground)
        unselectedColor = resolveColor(R.attr.colorOnBackground)

        // Layout previews get five sample tabs. This block must stay after textPaint and
        // tabSpacing are assigned, because the tabs setter measures with them.
        if (this.isInEditMode) {
            this.tabs = (1 .. 5).map { id ->
                TabItem(
                    label = "Tab $id",
                    id = id,
                )
            }
            setSelection(1)
        }
    }

    /**
     * Read after the View constructor has applied the XML attributes, so a tag of "0" set in the
     * layout is seen here. That tag keeps the row at the left edge in onDraw.
     */
    private val hasDefaultTag = this.tag == "0"

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres the row. With a width of 1000px and a tabsWidth of 236, the offset is 382px,
        // added to both the indicator and the labels. The indicator reaches tabPadding beyond each
        // side of its tab.
        val indicatorOffset = if (!hasDefaultTag) (width - tabsWidth) / 2f else 0f
        val indicatorStart = indicatorStart + indicatorOffset
        val radius = 50f

        canvas.drawRoundRect(
            indicatorStart - tabPadding,
            0f,
            indicatorStart + indicatorWidth + tabPadding,
            height.toFloat(),
            radius,
            radius,
            indicatorPaint,
        )

        tabLayouts.forEach { layout ->
            // Tab ids 4 and 5 share the positions of 2 and 3
            var id = layout.id
            if (id == 4) id = 2
            if (id == 5) id = 3
            // Compares the mapped tab id, not the list position, with selectedIndex to choose the
            // label colour.
            val selected = id == selectedIndex
            textPaint.color = if (selected) selectedColor else unselectedColor
            canvas.drawText(
                layout.label,
                layout.start + indicatorOffset,
                height / 2f + textPaint.textSize / 3,
                textPaint,
            )
        }

    }

    public override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        alphaAnimator.apply {
            cancel()
            setValues(
                PropertyValuesHolder.ofFloat(
                    "alpha",
                    this@TabsView.indicatorAlpha,
                    if (gainFocus) 1f else 0.25f,
                ),
            )
            start()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key-ups for left and right are consumed, so only key-downs change the selection.
        if (event.action == KeyEvent.ACTION_UP &&
            event.keyCode in listOf(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT)
        ) return true
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // At the first tab, left falls to default handling, which can move focus away.
                // With nothing selected (-1), right selects index 0.
                if (selectedIndex > 0) {
                    setSelectedTabIndex(selectedIndex - 1)
                    return true
                } else {
                    return super.dispatchKeyEvent(event)
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (selectedIndex < tabs.size - 1) {
                    setSelectedTabIndex(selectedIndex + 1)
                    return true
                } else {
                    return super.dispatchKeyEvent(event)
                }
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    fun setSelection(index: Int) {
        // Inverse of the id mapping applied in setSelectedTabIndex
        var target = index
        if (target == 2) target = 4
        val mapped = if (target == 3) 5 else target
        // Posted, so it runs later on the UI thread, after the current work such as assigning
        // tabs. Example: 2 becomes 4 here and maps back to 2 in setSelectedTabIndex, so the net
        // index is unchanged.
        post { setSelectedTabIndex(mapped) }
    }

    private fun setSelectedTabIndex(value: Int) {
        var mapped = value
        if (mapped == 4) mapped = 2
        // An index that is too large clamps to the last tab, e.g. 7 with five tabs gives 4. A
        // negative index, an empty list or the current index changes nothing.
        val index = (if (mapped == 5) 3 else mapped).coerceAtMost(tabs.lastIndex)
        if (selectedIndex != index && index in tabs.indices) {
            selectedIndex = index
            selectedTab.value = tabs[index]
            // tabLayouts has one entry per tab, so the same index picks this tab's metrics. The
            // indicator animates over 100 ms from its current start and width.
            val layout = tabLayouts[index]
            widthAnimator.apply {
                cancel()
                setValues(
                    PropertyValuesHolder.ofFloat(
                        "width",
                        indicatorWidth,
                        layout.width,
                    ),
                    PropertyValuesHolder.ofFloat(
                        "start",
                        indicatorStart,
                        layout.start,
                    ),
                )
                start()
            }
        }
    }

    fun textToPx(size: TextSize): Float = displayScale.textToPx(size)

}
