/*
 * Runs MainActivity headlessly at a fixed 960 by 540 dp landscape configuration and logs how it
 * reacts to a scripted remote. Callbacks are hooked onto the slider button and both sliders before
 * any queued work runs, so their events print between the status lines. Each key is a down and up
 * pair at one timestamp, followed by a 600 ms advance of the paused main looper, then one status
 * line. The final frame is rendered last.
 */
package fr.selleren.atv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import androidx.core.view.isVisible
import com.dcsapp.vod.R
import fr.selleren.atv.ui.views.AvatarView
import fr.selleren.atv.ui.views.LiveTvSlider
import fr.selleren.atv.ui.views.SliderButton
import fr.selleren.atv.ui.views.TabsView
import fr.selleren.atv.ui.views.VodSlider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's run command (see the README), not a test: Robolectric, the Android host here, starts
 * MainActivity; D-pad keys go in through the window's input queue as the system sends them; each
 * key prints what changed, and the window is drawn to target/main-activity.png. Surefire runs it
 * only when asked for it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class Launcher {
    /**
     * Runs only when named, so it asserts nothing and a change in output never fails a build.
     */
    @Test
    fun run() {
        // setup() takes the activity through create, start, resume and visible.
        // windowFocusChanged(true) then gives its window focus, as a focused window has on a
        // device.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
        val tabs = requireNotNull(activity.findViewById<TabsView>(R.id.tabs))
        val avatar = requireNotNull(activity.findViewById<AvatarView>(R.id.avatar))
        // Set before the looper is first idled, so events raised during startup are printed too.
        requireNotNull(activity.findViewById<SliderButton>(R.id.slider_button)).onEvent = {
            println("  SliderButton reported $it")
        }
        // The callback must yield a Boolean; this one returns true for every value after printing
        // it to two decimals.
        requireNotNull(activity.findViewById<LiveTvSlider>(R.id.live_tv_slider)).onSlide = {
            println("  LiveTvSlider slid to ${"%.2f".format(it)}")
            true
        }
        // Integer division drops the remainder: 1999 ms prints as 1 s, 90000 ms as 90 s.
        requireNotNull(activity.findViewById<VodSlider>(R.id.vod_slider)).onSlide = {
            println("  VodSlider slid to ${it.millis / 1000} s")
        }
        // Robolectric's main looper is paused, so posted and delayed work runs only when this
        // shadow is told to run it.
        val looper = shadowOf(Looper.getMainLooper())
        // Advances the clock by a second, running the first layout's callbacks and anything
        // scheduled within it before the first status line.
        looper.idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        // The focused view must have an id, because getResourceEntryName throws for one without.
        // When nothing is focused, the line reads "null".
        fun show(step: String) = println(
            "$step: focus on ${root.findFocus()?.let { activity.resources.getResourceEntryName(it.id) }}, " +
                "selected tab ${tabs.selectedTab.value?.label}" +
                avatar.binding.description.let { if (it.isVisible) ", avatar shows \"${it.text}\"" else "" },
        )
        // Prints the state before any key, to compare with the later lines.
        show("start")
        // Thirteen keys in a fixed order; the name is only used in the printout.
        listOf(
            "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT, "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT,
            "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT,
            "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT,
            "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN,
            "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT, "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT,
            "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN, "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT,
            "UP" to KeyEvent.KEYCODE_DPAD_UP,
        ).forEach { (name, code) ->
            val time = SystemClock.uptimeMillis()
            // Both events share one down time and event time and a repeat count of 0, which makes
            // a single press rather than a held key.
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                // Going through ViewRootImpl runs the window's input stages, so focus search and
                // D-pad navigation happen as with a real remote.
                root.viewRootImpl.dispatchInputEvent(KeyEvent(time, time, action, code, 0))
                // Idling between down and up lets work posted by the down event run before the up
                // event arrives.
                looper.idle()
            }
            // Runs work the key scheduled up to 600 ms ahead, so the printed state is the settled
            // one.
            looper.idleFor(Duration.ofMillis(600))
            // Printed after the looper advance, so it reflects what the key changed.
            show(name)
        }
        // width and height are 0 until the window is laid out, and createBitmap throws on a zero
        // size; this step relies on the earlier layout.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // With NATIVE graphics mode, drawing fills the bitmap with real pixels rather than
        // recording calls.
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and outputStream throws if
        // target does not exist. PNG is lossless, so the 100 quality is only a hint, and use
        // closes the stream.
        File("target/main-activity.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote target/main-activity.png")
    }
}
