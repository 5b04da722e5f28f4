/*
 * Starts MainActivity and checks three things. Its binding comes from the app's mapper, the
 * container AtvApplication builds resolves every bound type, and D-pad up sent through the
 * window's input queue moves focus from the avatar to the tabs.
 */
package fr.selleren.atv

import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import com.dcsapp.vod.R
import fr.selleren.atv.di.injection
import fr.selleren.atv.ui.views.AvatarView
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.AppState
import io.ktor.client.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import va.FragmentRootTvBindingImpl

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startsMainActivityThroughTheMapperWithTheAppsDependencies() {
        // Window focus is given, as on a device, before keys are dispatched.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
        assertTrue(activity.binding is FragmentRootTvBindingImpl)

        // direct resolves at once instead of lazily, so a missing binding throws right at the
        // lookup.
        val di = injection.di.direct
        // assertSame checks identity: the Context bound must be this very application object.
        assertSame(activity.application, di.instance<Context>())
        // Each resolves, or Kodein throws.
        di.instance<HttpClient>()
        di.instance<PlaylistResolver>()
        di.instance<CategoryResolver>()
        di.instance<AppState>()

        val avatar = activity.findViewById<AvatarView>(R.id.avatar)!!
        // MainActivity starts with focus on the tabs. Moving it to the avatar first means the
        // final assertion proves that up moved it.
        avatar.requestFocus()
        // Up goes in through the window's input queue, as the system sends it.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            // This constructor sets down time and event time to 0. Both events are queued before
            // the looper runs.
            activity.window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_UP))
        }
        // One idle runs the work both events posted.
        shadowOf(Looper.getMainLooper()).idle()
        // findFocus() returns null when nothing is focused, and reading its id then throws.
        assertEquals(R.id.tabs, activity.window.decorView.findFocus().id)
    }
}
