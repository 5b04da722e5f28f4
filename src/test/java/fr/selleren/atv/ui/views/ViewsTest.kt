/*
 * Launches the app's main activity under Robolectric with native graphics and checks its custom
 * views along the focus, key and drawing paths a TV remote uses. Views are looked up once per test
 * instance from the launched layout, and the init block leaves touch mode so focus moves as it
 * does with a D-pad. Key events go straight to a view through key and press. Posted work and
 * animations advance only when idle moves the paused main looper's clock. pixels renders a view
 * into a bitmap so that colours and alpha can be read back.
 */
package fr.selleren.atv.ui.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import com.dcsapp.vod.R
import dc.TabItem
import fc.DisplayScaleFactory
import fc.DpadDirection
import fr.selleren.atv.MainActivity
import java.time.Duration
import kotlin.time.Duration.Companion.minutes
import mc.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import time.TimePosition

/** Drives the app's views inside the launcher screen, at 1920 px wide on an mdpi (density 1) display. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewsTest {
    /**
     * The activity is created, started, resumed and given window focus before any view is read.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
    /**
     * Each lookup throws through !! if the layout lacks that id, failing the test while the class
     * is being built.
     */
    private val tabs = activity.findViewById<TabsView>(R.id.tabs)!!
    private val avatar = activity.findViewById<AvatarView>(R.id.avatar)!!
    private val liveSlider = activity.findViewById<LiveTvSlider>(R.id.live_tv_slider)!!
    private val vodSlider = activity.findViewById<VodSlider>(R.id.vod_slider)!!

    init {
        // A first D-pad press through the window's input queue takes it out of touch mode, as on a TV.
        activity.window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        idle()
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task due by then. The default
     * 0 runs only work already due, such as a posted selection.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Dispatches to the view directly rather than through the window, and returns whether the view
     * handled the event.
     */
    private fun key(view: View, code: Int, action: Int = KeyEvent.ACTION_DOWN) =
        view.dispatchKeyEvent(KeyEvent(action, code))

    /**
     * Returns the result of the down event, which the tests assert on. The up event follows so the
     * view sees a complete press.
     */
    private fun press(view: View, code: Int) = key(view, code).also { key(view, code, KeyEvent.ACTION_UP) }

    /**
     * Needs a laid-out view, because createBitmap throws on a zero width or height.
     */
    private fun pixels(view: View) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun sizesComeFromTheAppsDisplayScaleNotTheSystemDensity() {
        val scale = DisplayScaleFactory.create(activity)
        assertEquals(1f, activity.resources.displayMetrics.density)
        // The app's scale reports density 2 while the system reports 1, so 16 sp becomes 16 × 2 =
        // 32 px.
        assertEquals(2f, scale.density)
        assertEquals(32f, scale.textToPx(16.sp))
        RuntimeEnvironment.setFontScale(1.5f)
        // A new scale picks up the 1.5 font scale: 16 × 2 × 1.5 = 48 px.
        assertEquals(48f, DisplayScaleFactory.create(RuntimeEnvironment.getApplication()).textToPx(16.sp))
        assertEquals(24, liveSlider.height)
        assertEquals(24, vodSlider.height)
    }

    @Test
    fun avatarShowsItsDescriptionOnlyWhileFocused() {
        assertFalse(avatar.binding.description.isVisible)
        avatar.requestFocus()
        assertTrue(avatar.binding.description.isVisible)
        tabs.requestFocus()
        assertFalse(avatar.binding.description.isVisible)
    }

    @Test
    fun elevatedButtonTakesItsStateColoursCornersAndCardAnimator() {
        val button = activity.findViewById<ElevatedButton>(R.id.button)!!
        // State sets in the form a ColorStateList matches against. The 0 passed below is the
        // fallback if no state matches.
        val focused = intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled)
        val idle = intArrayOf(android.R.attr.state_enabled)
        assertEquals(Color.WHITE, button.backgroundTintList!!.getColorForState(focused, 0))
        assertEquals(0xFF3A3A44.toInt(), button.backgroundTintList!!.getColorForState(idle, 0))
        assertEquals(0xFF121218.toInt(), button.textColors.getColorForState(focused, 0))
        assertEquals(Color.WHITE, button.textColors.getColorForState(idle, 0))
        assertEquals(24, button.cornerRadius)
        button.requestFocus()
        // 300 ms lets the focus animation run to its end, where the card animator leaves the
        // button at 1.1 scale.
        idle(300)
        assertEquals(1.1f, button.scaleX)
    }

    @Test
    fun sliderButtonTurnsLeftAndRightIntoEventsAndKeepsThem() {
        val slider = activity.findViewById<SliderButton>(R.id.slider_button)!!
        val events = mutableListOf<DpadDirection>()
        slider.onEvent = { events += it }
        // Each press sends a down and an up, yet only one event per press is recorded.
        assertTrue(press(slider, KeyEvent.KEYCODE_DPAD_LEFT))
        assertTrue(press(slider, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(listOf(DpadDirection.Left, DpadDirection.Right), events)
        // The up key is left unhandled.
        assertFalse(key(slider, KeyEvent.KEYCODE_DPAD_UP))
    }

    @Test
    fun contentSendsUpToTheTabsAndReportsOnlyItsOwnFocus() {
        val content = activity.findViewById<FocusSearchConstraintLayout>(R.id.content)!!
        val button = activity.findViewById<View>(R.id.button)!!
        // Up from the avatar leaves the content for the tabs, while right stays inside it and
        // reaches the button.
        assertSame(tabs, content.focusSearch(avatar, View.FOCUS_UP))
        assertSame(button, content.focusSearch(avatar, View.FOCUS_RIGHT))

        var gained = 0
        content.onGainFocus = { gained++ }
        // Together with FOCUS_BEFORE_DESCENDANTS, this lets requestFocus land on the container
        // itself rather than on a child, which gives onGainFocus its one call.
        content.isFocusable = true
        content.descendantFocusability = android.view.ViewGroup.FOCUS_BEFORE_DESCENDANTS
        content.requestFocus()
        avatar.requestFocus()
        assertEquals(1, gained)
        // A gain reported while focus sits on a child inside the container is not counted, so the
        // count stays at 1.
        content.onFocusChanged(true, View.FOCUS_DOWN, null)
        assertEquals(1, gained)
    }

    @Test
    fun tabsMoveWithLeftAndRightStopAtTheEndsAndDimWithoutFocus() {
        idle()
        // Home is the first of four tabs, Movies the third and Series the fourth, as the presses
        // below show.
        assertEquals("Home", tabs.selectedTab.value?.label)
        // Left on the first tab, and later right on the last, return false and leave the key
        // unhandled.
        assertFalse(press(tabs, KeyEvent.KEYCODE_DPAD_LEFT))
        repeat(3) { assertTrue(press(tabs, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        assertEquals("Series", tabs.selectedTab.value?.label)
        assertFalse(press(tabs, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertTrue(press(tabs, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals("Movies", tabs.selectedTab.value?.label)

        // Posted: nothing changes until the looper runs. Ids 4 and 5 stand for tabs 2 and 3.
        tabs.setSelection(0)
        assertEquals("Movies", tabs.selectedTab.value?.label)
        idle()
        assertEquals("Home", tabs.selectedTab.value?.label)
        tabs.setSelection(5)
        idle()
        assertEquals("Series", tabs.selectedTab.value?.label)
        tabs.setSelection(4)
        idle()
        assertEquals("Movies", tabs.selectedTab.value?.label)

        // With the first tab selected, the indicator is the leftmost thing drawn in the row: opaque
        // with focus, a quarter without.
        tabs.setSelection(0)
        fun indicatorAlpha() = pixels(tabs).let { bitmap ->
            val y = tabs.height / 2
            // Scans the middle row for the first pixel with any alpha, then samples 4 px further
            // right, inside the indicator rather than on its edge.
            val left = (0 until bitmap.width).first { Color.alpha(bitmap.getPixel(it, y)) > 0 }
            Color.alpha(bitmap.getPixel(left + 4, y))
        }
        tabs.requestFocus()
        idle(300)
        assertEquals(255, indicatorAlpha())
        avatar.requestFocus()
        idle(300)
        // A quarter of 255 is 63.75, and the tolerance of 1 absorbs rounding to a whole alpha.
        assertEquals(0.25f * 255, indicatorAlpha().toFloat(), 1f)

        // A new list clears the selection, so selecting the same index again publishes its tab.
        tabs.tabs = listOf(TabItem("Films", 0), TabItem("Shows", 1))
        assertEquals(null, tabs.selectedTab.value)
        tabs.setSelection(0)
        idle()
        assertEquals("Films", tabs.selectedTab.value?.label)
    }

    @Test
    fun liveTvSliderSeeksByOnePercentSpeedsUpWrapsAndReportsOnceSettled() {
        val slides = mutableListOf<Float>()
        var next = 0
        var previous = 0
        liveSlider.onSlide = { slides += it; true }
        liveSlider.onNext = { next++ }
        liveSlider.onPrevious = { previous++ }
        liveSlider.requestFocus()

        press(liveSlider, KeyEvent.KEYCODE_DPAD_RIGHT)
        // The report waits 500 ms: nothing at 499 ms, then one report at 500 ms.
        idle(499)
        assertEquals(emptyList<Float>(), slides)
        idle(1)
        // One 1% step to the right gives 0.26, so the slider starts at 0.25.
        assertEquals(0.26f, slides.single(), 1e-4f)

        // Held down: 26 repeats at 1%, then the 27th moves 2%.
        repeat(27) { key(liveSlider, KeyEvent.KEYCODE_DPAD_RIGHT) }
        // Only the release closes the held run. After the wait, one report covers it: 0.26 + 26 ×
        // 0.01 + 0.02 = 0.54.
        key(liveSlider, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP)
        idle(500)
        assertEquals(0.54f, slides.last(), 1e-4f)
        // The two reports are the first press and the held run. The repeats report nothing on
        // their own.
        assertEquals(2, slides.size)

        liveSlider.hasNext = true
        liveSlider.hasPrevious = true
        // Focus leaves the slider before the progress update, as in the VOD test below, and the
        // presses then start from 0.995.
        avatar.requestFocus()
        liveSlider.onMediaProgress(60.minutes, 0.995f)
        liveSlider.requestFocus()
        // From 0.995, a 1% step right crosses the end and counts one onNext. The left press then
        // counts one onPrevious, and the settled report is 1.
        press(liveSlider, KeyEvent.KEYCODE_DPAD_RIGHT)
        press(liveSlider, KeyEvent.KEYCODE_DPAD_LEFT)
        idle(500)
        assertEquals(1 to 1, next to previous)
        assertEquals(1f, slides.last())
    }

    @Test
    fun liveTvSliderClickSnapsAndMediaProgressMovesIt() {
        // y = 20 lies inside the slider's 24 px height.
        val y = 20
        fun colourAt(fraction: Float) = pixels(liveSlider).getPixel((liveSlider.width * fraction).toInt(), y)
        liveSlider.onClick = { true }
        liveSlider.performClick()
        // When onClick returns true, the bar is drawn white out to at least 90% of its width.
        assertEquals(Color.WHITE, colourAt(0.9f))

        liveSlider.onClick = { false }
        liveSlider.performClick()
        // When onClick returns false, the bar at 10% shows the grey track.
        assertEquals(0xFF3A3A44.toInt(), colourAt(0.1f))

        liveSlider.onMediaProgress(60.minutes, 0.5f)
        idle(200)
        // Half progress, once a 200 ms animation has run, fills white to the middle: 45% is white
        // and 55% is the grey track.
        assertEquals(Color.WHITE, colourAt(0.45f))
        assertEquals(0xFF3A3A44.toInt(), colourAt(0.55f))
    }

    @Test
    fun vodSliderSeeksByTheDurationsStepWithinItAndClicksReportTheCommittedPosition() {
        val slides = mutableListOf<Long>()
        val clicks = mutableListOf<Long>()
        vodSlider.onSlide = { slides += it.millis }
        vodSlider.onClick = { clicks += it.millis }
        vodSlider.onMediaProgress(TimePosition(100_000), TimePosition(50_000))
        vodSlider.requestFocus()

        press(vodSlider, KeyEvent.KEYCODE_DPAD_RIGHT)
        idle(499)
        press(vodSlider, KeyEvent.KEYCODE_DPAD_LEFT)
        press(vodSlider, KeyEvent.KEYCODE_DPAD_LEFT)
        // Each press restarts the 500 ms wait. The left presses at 499 ms move the report to 999
        // ms, so nothing has arrived at 998 ms.
        idle(499)
        assertEquals(emptyList<Long>(), slides)
        idle(1)
        // The net result is one step left from 50 000, so a step is 1 000 ms for this 100 000 ms
        // duration.
        assertEquals(listOf(49_000L), slides)
        vodSlider.performClick()
        // A click reports the committed 50 000, not the pending 49 000.
        assertEquals(listOf(50_000L), clicks)

        // Each seek starts again from the committed position once focus has left.
        for ((committed, code, expected) in listOf(
            Triple(500L, KeyEvent.KEYCODE_DPAD_LEFT, 0L),
            Triple(99_500L, KeyEvent.KEYCODE_DPAD_RIGHT, 100_000L),
        )) {
            avatar.requestFocus()
            // 500 − 1 000 clamps to 0, and 99 500 + 1 000 clamps to the 100 000 duration.
            vodSlider.onMediaProgress(TimePosition(100_000), TimePosition(committed))
            vodSlider.requestFocus()
            press(vodSlider, code)
            idle(500)
            assertEquals(expected, slides.last())
        }
        vodSlider.performClick()
        // The click reports the committed 99 500, not the 100 000 the seek reached.
        assertEquals(99_500L, clicks.last())
    }
}
