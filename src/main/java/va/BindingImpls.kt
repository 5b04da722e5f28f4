/*
 * The mapper builds one of these sixty-eight classes for each registered layout id, passing the
 * view it was given as the root. Six of them extend a layout's abstract Binding type, so that
 * type's inflate can cast the mapper's result. The rest extend ViewDataBinding directly. Only
 * ViewAvatarBindingImpl is built from an array of roots.
 */
package va

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dcsapp.vod.R

// The bindings that the mapper makes, one a layout. None of these layouts has variables or bound
// expressions, so a binding only holds its root view and the views its Binding class names.

class ActorCardBindingImpl(root: View) : ViewDataBinding(root)

/**
 * The name comes from the layout's name: actor_header becomes ActorHeader plus BindingImpl.
 * BindingTest compares each binding's class name with its layout's name this way.
 */
class ActorHeaderBindingImpl(root: View) : ViewDataBinding(root)

/**
 * Extends bindings.AdaptiveChannelCardBinding, so the cast at the end of
 * AdaptiveChannelCardBinding.inflate holds.
 */
class AdaptiveChannelCardBindingImpl(root: View) : bindings.AdaptiveChannelCardBinding(root)

class CaptionCardBindingImpl(root: View) : ViewDataBinding(root)

class ChannelCardBindingImpl(root: View) : ViewDataBinding(root)

class DialogChannelPickerBindingImpl(root: View) : ViewDataBinding(root)

class DialogContextMenuBindingImpl(root: View) : ViewDataBinding(root)

class DialogEpgBindingImpl(root: View) : ViewDataBinding(root)

class DialogInfoFullscreenBindingImpl(root: View) : ViewDataBinding(root)

class DialogInputBindingImpl(root: View) : ViewDataBinding(root)

class DialogMessageBindingImpl(root: View) : ViewDataBinding(root)

class DialogQrCodeBindingImpl(root: View) : ViewDataBinding(root)

class DialogReorderChannelsBindingImpl(root: View) : ViewDataBinding(root)

/**
 * Extends DialogTextBinding, so DialogTextBinding.inflate can return it.
 */
class DialogTextBindingImpl(root: View) : fr.selleren.atv.databinding.DialogTextBinding(root)

class DialogTimePickerBindingImpl(root: View) : ViewDataBinding(root)

class DialogVodBindingImpl(root: View) : ViewDataBinding(root)

class ElevatedButtonBindingImpl(root: View) : ViewDataBinding(root)

class EpisodeCardBindingImpl(root: View) : ViewDataBinding(root)

class FragmentAuthBindingImpl(root: View) : ViewDataBinding(root)

/**
 * Extends bindings.FragmentBottomPaneBinding for that type's inflate.
 */
class FragmentBottomPaneBindingImpl(root: View) : bindings.FragmentBottomPaneBinding(root)

class FragmentChannelActionsBindingImpl(root: View) : ViewDataBinding(root)

/**
 * Extends bindings.FragmentChannelGridBinding for that type's inflate.
 */
class FragmentChannelGridBindingImpl(root: View) : bindings.FragmentChannelGridBinding(root)

class FragmentEpgBindingImpl(root: View) : ViewDataBinding(root)

class FragmentEpisodeBindingImpl(root: View) : ViewDataBinding(root)

class FragmentFilterCategoriesBindingImpl(root: View) : ViewDataBinding(root)

class FragmentHomeBindingImpl(root: View) : ViewDataBinding(root)

class FragmentHorizontalExplorerBindingImpl(root: View) : ViewDataBinding(root)

class FragmentLiveExplorerBindingImpl(root: View) : ViewDataBinding(root)

class FragmentLiveTopPanelBindingImpl(root: View) : ViewDataBinding(root)

class FragmentLiveTvBindingImpl(root: View) : ViewDataBinding(root)

class FragmentOtherVodSourcesBindingImpl(root: View) : ViewDataBinding(root)

class FragmentReplayBindingImpl(root: View) : ViewDataBinding(root)

class FragmentRootBindingImpl(root: View) : ViewDataBinding(root)

class FragmentRootPlaceholderBindingImpl(root: View) : ViewDataBinding(root)

/**
 * What MainActivity gets for fragment_root_tv; AppTest checks activity.binding is this class.
 */
class FragmentRootTvBindingImpl(root: View) : ViewDataBinding(root)

class FragmentSearchBindingImpl(root: View) : ViewDataBinding(root)

class FragmentSplashBindingImpl(root: View) : ViewDataBinding(root)

class FragmentUpdateBindingImpl(root: View) : ViewDataBinding(root)

class FragmentVodBindingImpl(root: View) : ViewDataBinding(root)

class FragmentVodDetailsBindingImpl(root: View) : ViewDataBinding(root)

class FragmentVodPlayerBindingImpl(root: View) : ViewDataBinding(root)

class GridBindingImpl(root: View) : ViewDataBinding(root)

class GroupCardBindingImpl(root: View) : ViewDataBinding(root)

/**
 * Only the first letter of each underscore part is raised, so livetv_explorer_action gives Livetv
 * here, not LiveTv.
 */
class LivetvExplorerActionBindingImpl(root: View) : ViewDataBinding(root)

class OtherVodSourceCardBindingImpl(root: View) : ViewDataBinding(root)

class PendingVodCardBindingImpl(root: View) : ViewDataBinding(root)

class PlaceholderVodCardBindingImpl(root: View) : ViewDataBinding(root)

class RankedVodCardBindingImpl(root: View) : ViewDataBinding(root)

class RegularChannelCardBindingImpl(root: View) : ViewDataBinding(root)

class RegularVodCardBindingImpl(root: View) : ViewDataBinding(root)

class RelatedVodCardBindingImpl(root: View) : ViewDataBinding(root)

class SeasonCardBindingImpl(root: View) : ViewDataBinding(root)

class SettingsActionButtonBindingImpl(root: View) : ViewDataBinding(root)

class SettingsCaptionBindingImpl(root: View) : ViewDataBinding(root)

class SettingsInputButtonBindingImpl(root: View) : ViewDataBinding(root)

class SettingsPickerButtonBindingImpl(root: View) : ViewDataBinding(root)

class SettingsSliderButtonBindingImpl(root: View) : ViewDataBinding(root)

class SettingsSplitButtonBindingImpl(root: View) : ViewDataBinding(root)

class SettingsToggleButtonBindingImpl(root: View) : ViewDataBinding(root)

class SimpleInputBindingImpl(root: View) : ViewDataBinding(root)

class SimpleRowViewBindingImpl(root: View) : ViewDataBinding(root)

/**
 * Extends SliderButtonBinding, so SliderButtonBinding.inflate can return it.
 */
class SliderButtonBindingImpl(root: View) : SliderButtonBinding(root)

class TopPaneEpgBindingImpl(root: View) : ViewDataBinding(root)

class TopPaneEpgCardBindingImpl(root: View) : ViewDataBinding(root)

class TopPaneInfoBindingImpl(root: View) : ViewDataBinding(root)

class TopPaneOtherSourcesBindingImpl(root: View) : ViewDataBinding(root)

/**
 * The first root becomes the binding's root. description is the first TextView with that id found
 * by searching each root in order, including the root itself. If no root holds one, firstNotNullOf
 * throws NoSuchElementException. In BindingTest, the array is a tagged description view followed
 * by a bare view, so the root and description are the same view.
 */
class ViewAvatarBindingImpl(roots: Array<View>) :
    ViewAvatarBinding(roots[0], roots.firstNotNullOf { it.findViewById<TextView>(R.id.description) })

/**
 * The last of the sixty-eight classes; each matches one key of DataBinderMapperImpl.LAYOUT_IDS.
 */
class VodDetailsFooterBindingImpl(root: View) : ViewDataBinding(root)
