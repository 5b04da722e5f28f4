/*
 * Checks the app's data binding mapper. Each inflater gives its own Impl over the inflated root,
 * whether attached or not, and the views hold bindings inflated into themselves. Every registered
 * layout maps to the Impl named after it, and unknown layouts, missing tags and wrong tags are
 * rejected with set messages. The mapper's one dependency is the androidx base adapters mapper.
 */
package fr.selleren.atv

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.ui.dialog.DialogTextInflater
import com.dcsapp.vod.R
import fr.selleren.atv.ui.views.AvatarView
import fr.selleren.atv.ui.views.SliderButton
import layouts.AdaptiveChannelCardInflater
import layouts.ChannelGridInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import panels.BottomPaneInflater
import va.AdaptiveChannelCardBindingImpl
import va.DialogTextBindingImpl
import va.FragmentBottomPaneBindingImpl
import va.FragmentChannelGridBindingImpl
import va.ViewAvatarBindingImpl

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    /**
     * Inflates under the app's theme so the theme attributes the layouts use can resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NexTvANDROIDTV)
    private val inflater = LayoutInflater.from(context)
    /**
     * A separate instance from the one inflateBinding keeps.
     */
    private val mapper = DataBinderMapperImpl()

    /**
     * The mapper reads a root's tag, so a bare tagged view is enough to test its checks.
     */
    private fun tagged(tag: Any?) = View(context).apply { this.tag = tag }

    @Test
    fun inflatersReturnTheirBindingOverTheInflatedRoot() {
        // Each inflater is called as a function of inflater, parent and attach flag, and is paired
        // with the binding class it must return.
        val inflaters: List<Pair<(LayoutInflater, ViewGroup?, Boolean) -> ViewDataBinding, Class<*>>> = listOf(
            DialogTextInflater.instance to DialogTextBindingImpl::class.java,
            AdaptiveChannelCardInflater to AdaptiveChannelCardBindingImpl::class.java,
            ChannelGridInflater to FragmentChannelGridBindingImpl::class.java,
            BottomPaneInflater to FragmentBottomPaneBindingImpl::class.java,
        )
        for ((inflate, type) in inflaters) {
            val parent = FrameLayout(context)
            // Detached: the parent only supplies layout params, so the root has no parent and the
            // FrameLayout stays empty.
            val detached = inflate(inflater, parent, false)
            assertSame(type, detached.javaClass)
            assertNull(detached.root.parent)
            // The parent is still empty after the detached call, so the root attached here becomes
            // child 0.
            val attached = inflate(inflater, parent, true)
            assertSame(type, attached.javaClass)
            assertSame(parent, attached.root.parent)
            assertSame(parent.getChildAt(0), attached.root)
        }
    }

    @Test
    fun theViewsHoldTheBindingsTheyInflateIntoThemselves() {
        // The description's parent is the avatar itself, so the layout's views were added straight
        // into it.
        val avatar = AvatarView(context, null)
        assertSame(avatar, avatar.binding.description.parent)
        assertSame(ViewAvatarBindingImpl::class.java, avatar.binding.javaClass)
        val slider = SliderButton(context, null)
        // The slider's layout root is a direct child of the slider.
        assertSame(slider, slider.binding.root.parent)
    }

    @Test
    fun everyRegisteredLayoutInflatesToItsOwnBinding() {
        // Keys are layout resource ids, read by position with keyAt.
        val ids = DataBinderMapperImpl.LAYOUT_IDS
        // Must equal the number of Impl classes; adding a layout means changing this count.
        assertEquals(68, ids.size())
        for (i in 0 until ids.size()) {
            val layout = ids.keyAt(i)
            val name = context.resources.getResourceEntryName(layout)
            val parent = FrameLayout(context)
            // Only view_avatar is inflated attached, so its views get a parent. For the others,
            // inflate returns the layout's own root.
            val view = inflater.inflate(layout, parent, name == "view_avatar")
            // For an attached inflation, inflate returns the parent, so the root is taken as its
            // first child.
            val root = if (name == "view_avatar") parent.getChildAt(0) else view
            // The single-view form is used for every layout, view_avatar included.
            val binding = mapper.getDataBinder(root, layout)!!
            // Builds the expected class name from the layout name: fragment_root_tv becomes
            // FragmentRootTvBindingImpl.
            assertEquals(name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl", binding.javaClass.simpleName)
            // The binding wraps the view it was given, not a copy or a parent.
            assertSame(root, binding.root)
        }
    }

    @Test
    fun mapperRejectsUnknownLayoutsMissingAndWrongTags() {
        // An unknown layout gives null even without a tag, so the layout id is checked before the
        // tag.
        assertNull(mapper.getDataBinder(tagged(null), R.layout.abc_action_bar_title_item))
        // An empty array gives null rather than failing.
        assertNull(mapper.getDataBinder(arrayOf(), R.layout.view_avatar))
        // A correct tag passed in array form for a single-root layout gives null.
        assertNull(mapper.getDataBinder(arrayOf(tagged("layout/actor_card_0")), R.layout.actor_card))
        // A known layout with an untagged view throws a RuntimeException with this fixed message.
        assertEquals(
            "view must have a tag",
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(tagged(null), R.layout.actor_card) }.message,
        )
        assertEquals(
            "view must have a tag",
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(arrayOf(tagged(null)), R.layout.view_avatar) }.message,
        )
        // A tag from another layout throws IllegalArgumentException naming the expected layout and
        // the tag received.
        assertEquals(
            "The tag for vod_details_footer is invalid. Received: layout/actor_card_0",
            assertThrows(IllegalArgumentException::class.java) {
                mapper.getDataBinder(tagged("layout/actor_card_0"), R.layout.vod_details_footer)
            }.message,
        )
        // A tag that is not a string is rejected too, and shown as its string form.
        assertEquals(
            "The tag for view_avatar is invalid. Received: 7",
            assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(arrayOf(tagged(7)), R.layout.view_avatar) }.message,
        )
    }

    @Test
    fun viewAvatarBindsAnArrayOfRootsAndTheAdaptersMapperIsTheOneDependency() {
        // One view serves as both the first root and the description, tagged as view_avatar's
        // first root.
        val description = TextView(context).apply {
            id = R.id.description
            tag = "layout/view_avatar_0"
        }
        // The untagged second root does not stop the binding from being made.
        val binding = mapper.getDataBinder(arrayOf(description, tagged(null)), R.layout.view_avatar)
        // The cast would throw if the mapper had returned null.
        assertSame(description, (binding as ViewAvatarBindingImpl).description)

        // inflateBinding tries this list after the app's own mapper, so a layout the app's mapper
        // does not know goes to the base adapters mapper.
        val mappers = mapper.dataBinderMappers
        assertEquals(1, mappers.size)
        assertTrue(mappers[0] is androidx.databinding.library.baseAdapters.DataBinderMapperImpl)
    }
}
