/*
 * Maps a layout id to a binding object for a view inflated from that layout, checking the view's
 * tag before building it. The static table LAYOUT_IDS turns each R.layout key listed at the end
 * into an index from 1 to 68, and both getDataBinder overloads look the key up there before
 * switching on that index to pick the binding class. The single-view overload covers all 68
 * indices, while the array overload only builds the view_avatar binding. A key missing from the
 * table yields null, while a known key whose view has no tag, or a tag other than the one expected
 * string, throws. getDataBinderMappers reports the androidx base-adapters mapper as the one
 * further mapper.
 */
package fr.selleren.atv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.dcsapp.vod.R;

import java.util.ArrayList;
import java.util.List;

import va.ActorCardBindingImpl;
import va.ActorHeaderBindingImpl;
import va.AdaptiveChannelCardBindingImpl;
import va.CaptionCardBindingImpl;
import va.ChannelCardBindingImpl;
import va.DialogChannelPickerBindingImpl;
import va.DialogContextMenuBindingImpl;
import va.DialogEpgBindingImpl;
import va.DialogInfoFullscreenBindingImpl;
import va.DialogInputBindingImpl;
import va.DialogMessageBindingImpl;
import va.DialogQrCodeBindingImpl;
import va.DialogReorderChannelsBindingImpl;
import va.DialogTextBindingImpl;
import va.DialogTimePickerBindingImpl;
import va.DialogVodBindingImpl;
import va.ElevatedButtonBindingImpl;
import va.EpisodeCardBindingImpl;
import va.FragmentAuthBindingImpl;
import va.FragmentBottomPaneBindingImpl;
import va.FragmentChannelActionsBindingImpl;
import va.FragmentChannelGridBindingImpl;
import va.FragmentEpgBindingImpl;
import va.FragmentEpisodeBindingImpl;
import va.FragmentFilterCategoriesBindingImpl;
import va.FragmentHomeBindingImpl;
import va.FragmentHorizontalExplorerBindingImpl;
import va.FragmentLiveExplorerBindingImpl;
import va.FragmentLiveTopPanelBindingImpl;
import va.FragmentLiveTvBindingImpl;
import va.FragmentOtherVodSourcesBindingImpl;
import va.FragmentReplayBindingImpl;
import va.FragmentRootBindingImpl;
import va.FragmentRootPlaceholderBindingImpl;
import va.FragmentRootTvBindingImpl;
import va.FragmentSearchBindingImpl;
import va.FragmentSplashBindingImpl;
import va.FragmentUpdateBindingImpl;
import va.FragmentVodBindingImpl;
import va.FragmentVodDetailsBindingImpl;
import va.FragmentVodPlayerBindingImpl;
import va.GridBindingImpl;
import va.GroupCardBindingImpl;
import va.LivetvExplorerActionBindingImpl;
import va.OtherVodSourceCardBindingImpl;
import va.PendingVodCardBindingImpl;
import va.PlaceholderVodCardBindingImpl;
import va.RankedVodCardBindingImpl;
import va.RegularChannelCardBindingImpl;
import va.RegularVodCardBindingImpl;
import va.RelatedVodCardBindingImpl;
import va.SeasonCardBindingImpl;
import va.SettingsActionButtonBindingImpl;
import va.SettingsCaptionBindingImpl;
import va.SettingsInputButtonBindingImpl;
import va.SettingsPickerButtonBindingImpl;
import va.SettingsSliderButtonBindingImpl;
import va.SettingsSplitButtonBindingImpl;
import va.SettingsToggleButtonBindingImpl;
import va.SimpleInputBindingImpl;
import va.SimpleRowViewBindingImpl;
import va.SliderButtonBindingImpl;
import va.TopPaneEpgBindingImpl;
import va.TopPaneEpgCardBindingImpl;
import va.TopPaneInfoBindingImpl;
import va.TopPaneOtherSourcesBindingImpl;
import va.ViewAvatarBindingImpl;
import va.VodDetailsFooterBindingImpl;

/**
 * Holds no instance state: every lookup reads the shared static LAYOUT_IDS table, which the static
 * block fills once when the class is initialized, so the table is complete before either
 * getDataBinder overload can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Key is a layout id and value is the case index used by the switches; the indices run 1 to 68
	 * with no gaps, so an index fixes both the group and the case a layout lands in. Changing a
	 * number here without changing the matching case makes a lookup build the wrong binding or
	 * reject a correct tag.
	 */
	public static final SparseIntArray LAYOUT_IDS;

	/**
	 * Returns a new one-element list on each call, holding a new androidx base-adapters mapper;
	 * the initial capacity of 1 matches that single add.
	 */
	@Override
	public final List<DataBinderMapper> getDataBinderMappers() {
		ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
		mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return mappers;
	}

	/**
	 * Builds the binding for a single root view: look up the index, return null for unknown
	 * layouts, require a tag, then switch on the index within its group and compare the tag with
	 * the one string that index accepts. Example: a view from R.layout.season_card gets index 52,
	 * group (52 - 1) / 50 = 1, and with tag layout/season_card_0 it returns a
	 * SeasonCardBindingImpl.
	 */
	@Override
	public final ViewDataBinding getDataBinder(View view, int layoutId) {
		// SparseIntArray.get returns 0 for a key that was never put, and no entry stores 0, so 0
		// here means the layout is not in the table.
		int index = LAYOUT_IDS.get(layoutId);
		if (index <= 0) {
			// Null here signals that this mapper has no binding for the layout, without looking at
			// the view at all.
			return null;
		}
		// The tag is read only after the table lookup, so a view with no tag throws only when its
		// layout is one of the 68 known ones; an unknown layout still returns null.
		Object tag = view.getTag();
		// A missing tag on a known layout is reported by throwing rather than by returning null,
		// which keeps it apart from the unknown-layout case above.
		if (tag == null) {
			throw new RuntimeException("view must have a tag");
		}
		// Layout ids are handled in groups of 50
		int group = (index - 1) / 50;
		// With indices 1 to 68, group is 0 for 1 to 50 and 1 for 51 to 68; for example index 50
		// gives 49 / 50 = 0 and index 51 gives 50 / 50 = 1.
		if (group == 0) {
			// Every case follows one rule: equals on the tag against layout/<name>_0 for that
			// index's layout, returning the binding on a match and otherwise throwing
			// IllegalArgumentException. Because equals is called on the string literal, a tag that
			// is not a String also fails the match and throws.
			switch (index) {
				case 1:
					if ("layout/actor_card_0".equals(tag)) {
						return new ActorCardBindingImpl(view);
					}
					// The message names the expected layout and shows the tag actually found; for
					// example a view tagged layout/actor_header_0 passed with the actor_card id
					// reports Received: layout/actor_header_0.
					throw new IllegalArgumentException("The tag for actor_card is invalid. Received: " + tag);
				case 2:
					if ("layout/actor_header_0".equals(tag)) {
						return new ActorHeaderBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for actor_header is invalid. Received: " + tag);
				case 3:
					if ("layout/adaptive_channel_card_0".equals(tag)) {
						return new AdaptiveChannelCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for adaptive_channel_card is invalid. Received: " + tag);
				case 4:
					if ("layout/caption_card_0".equals(tag)) {
						return new CaptionCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for caption_card is invalid. Received: " + tag);
				case 5:
					if ("layout/channel_card_0".equals(tag)) {
						return new ChannelCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for channel_card is invalid. Received: " + tag);
				case 6:
					if ("layout/dialog_channel_picker_0".equals(tag)) {
						return new DialogChannelPickerBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_channel_picker is invalid. Received: " + tag);
				case 7:
					if ("layout/dialog_context_menu_0".equals(tag)) {
						return new DialogContextMenuBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_context_menu is invalid. Received: " + tag);
				case 8:
					if ("layout/dialog_epg_0".equals(tag)) {
						return new DialogEpgBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_epg is invalid. Received: " + tag);
				case 9:
					if ("layout/dialog_info_fullscreen_0".equals(tag)) {
						return new DialogInfoFullscreenBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_info_fullscreen is invalid. Received: " + tag);
				case 10:
					if ("layout/dialog_input_0".equals(tag)) {
						return new DialogInputBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
				case 11:
					if ("layout/dialog_message_0".equals(tag)) {
						return new DialogMessageBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
				case 12:
					if ("layout/dialog_qr_code_0".equals(tag)) {
						return new DialogQrCodeBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_qr_code is invalid. Received: " + tag);
				case 13:
					if ("layout/dialog_reorder_channels_0".equals(tag)) {
						return new DialogReorderChannelsBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_reorder_channels is invalid. Received: " + tag);
				case 14:
					if ("layout/dialog_text_0".equals(tag)) {
						return new DialogTextBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_text is invalid. Received: " + tag);
				case 15:
					if ("layout/dialog_time_picker_0".equals(tag)) {
						return new DialogTimePickerBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
				case 16:
					if ("layout/dialog_vod_0".equals(tag)) {
						return new DialogVodBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for dialog_vod is invalid. Received: " + tag);
				case 17:
					if ("layout/elevated_button_0".equals(tag)) {
						return new ElevatedButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for elevated_button is invalid. Received: " + tag);
				case 18:
					if ("layout/episode_card_0".equals(tag)) {
						return new EpisodeCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for episode_card is invalid. Received: " + tag);
				case 19:
					if ("layout/fragment_auth_0".equals(tag)) {
						return new FragmentAuthBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
				case 20:
					if ("layout/fragment_bottom_pane_0".equals(tag)) {
						return new FragmentBottomPaneBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_bottom_pane is invalid. Received: " + tag);
				case 21:
					if ("layout/fragment_channel_actions_0".equals(tag)) {
						return new FragmentChannelActionsBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_channel_actions is invalid. Received: " + tag);
				case 22:
					if ("layout/fragment_channel_grid_0".equals(tag)) {
						return new FragmentChannelGridBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_channel_grid is invalid. Received: " + tag);
				case 23:
					if ("layout/fragment_epg_0".equals(tag)) {
						return new FragmentEpgBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_epg is invalid. Received: " + tag);
				case 24:
					if ("layout/fragment_episode_0".equals(tag)) {
						return new FragmentEpisodeBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_episode is invalid. Received: " + tag);
				case 25:
					if ("layout/fragment_filter_categories_0".equals(tag)) {
						return new FragmentFilterCategoriesBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_filter_categories is invalid. Received: " + tag);
				case 26:
					if ("layout/fragment_home_0".equals(tag)) {
						return new FragmentHomeBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
				case 27:
					if ("layout/fragment_horizontal_explorer_0".equals(tag)) {
						return new FragmentHorizontalExplorerBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_horizontal_explorer is invalid. Received: " + tag);
				case 28:
					if ("layout/fragment_live_explorer_0".equals(tag)) {
						return new FragmentLiveExplorerBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_live_explorer is invalid. Received: " + tag);
				case 29:
					if ("layout/fragment_live_top_panel_0".equals(tag)) {
						return new FragmentLiveTopPanelBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_live_top_panel is invalid. Received: " + tag);
				case 30:
					if ("layout/fragment_live_tv_0".equals(tag)) {
						return new FragmentLiveTvBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_live_tv is invalid. Received: " + tag);
				case 31:
					if ("layout/fragment_other_vod_sources_0".equals(tag)) {
						return new FragmentOtherVodSourcesBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_other_vod_sources is invalid. Received: " + tag);
				case 32:
					if ("layout/fragment_replay_0".equals(tag)) {
						return new FragmentReplayBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_replay is invalid. Received: " + tag);
				case 33:
					if ("layout/fragment_root_0".equals(tag)) {
						return new FragmentRootBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_root is invalid. Received: " + tag);
				case 34:
					if ("layout/fragment_root_placeholder_0".equals(tag)) {
						return new FragmentRootPlaceholderBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_root_placeholder is invalid. Received: " + tag);
				case 35:
					if ("layout/fragment_root_tv_0".equals(tag)) {
						return new FragmentRootTvBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_root_tv is invalid. Received: " + tag);
				case 36:
					if ("layout/fragment_search_0".equals(tag)) {
						return new FragmentSearchBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
				case 37:
					if ("layout/fragment_splash_0".equals(tag)) {
						return new FragmentSplashBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
				case 38:
					if ("layout/fragment_update_0".equals(tag)) {
						return new FragmentUpdateBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_update is invalid. Received: " + tag);
				case 39:
					if ("layout/fragment_vod_0".equals(tag)) {
						return new FragmentVodBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_vod is invalid. Received: " + tag);
				case 40:
					if ("layout/fragment_vod_details_0".equals(tag)) {
						return new FragmentVodDetailsBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_vod_details is invalid. Received: " + tag);
				case 41:
					if ("layout/fragment_vod_player_0".equals(tag)) {
						return new FragmentVodPlayerBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for fragment_vod_player is invalid. Received: " + tag);
				case 42:
					if ("layout/grid_0".equals(tag)) {
						return new GridBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for grid is invalid. Received: " + tag);
				case 43:
					if ("layout/group_card_0".equals(tag)) {
						return new GroupCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for group_card is invalid. Received: " + tag);
				case 44:
					if ("layout/livetv_explorer_action_0".equals(tag)) {
						return new LivetvExplorerActionBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for livetv_explorer_action is invalid. Received: " + tag);
				case 45:
					if ("layout/other_vod_source_card_0".equals(tag)) {
						return new OtherVodSourceCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for other_vod_source_card is invalid. Received: " + tag);
				case 46:
					if ("layout/pending_vod_card_0".equals(tag)) {
						return new PendingVodCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for pending_vod_card is invalid. Received: " + tag);
				case 47:
					if ("layout/placeholder_vod_card_0".equals(tag)) {
						return new PlaceholderVodCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for placeholder_vod_card is invalid. Received: " + tag);
				case 48:
					if ("layout/ranked_vod_card_0".equals(tag)) {
						return new RankedVodCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for ranked_vod_card is invalid. Received: " + tag);
				case 49:
					if ("layout/regular_channel_card_0".equals(tag)) {
						return new RegularChannelCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for regular_channel_card is invalid. Received: " + tag);
				// Index 50 is the last one in group 0, since (50 - 1) / 50 = 0; the next layout,
				// related_vod_card at 51, is handled by the second switch.
				case 50:
					if ("layout/regular_vod_card_0".equals(tag)) {
						return new RegularVodCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for regular_vod_card is invalid. Received: " + tag);
				// Returns null for a group-0 index that no case names; with the current table each
				// index from 1 to 50 has its own case.
				default:
					return null;
			}
		} else if (group != 1) {
			return null;
		} else {
			// Indices 51 to 68 follow the same tag rule as the first switch; a layout appended as
			// index 69 belongs in this switch, since (69 - 1) / 50 = 1.
			switch (index) {
				case 51:
					if ("layout/related_vod_card_0".equals(tag)) {
						return new RelatedVodCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for related_vod_card is invalid. Received: " + tag);
				case 52:
					if ("layout/season_card_0".equals(tag)) {
						return new SeasonCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for season_card is invalid. Received: " + tag);
				case 53:
					if ("layout/settings_action_button_0".equals(tag)) {
						return new SettingsActionButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for settings_action_button is invalid. Received: " + tag);
				case 54:
					if ("layout/settings_caption_0".equals(tag)) {
						return new SettingsCaptionBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for settings_caption is invalid. Received: " + tag);
				case 55:
					if ("layout/settings_input_button_0".equals(tag)) {
						return new SettingsInputButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for settings_input_button is invalid. Received: " + tag);
				case 56:
					if ("layout/settings_picker_button_0".equals(tag)) {
						return new SettingsPickerButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for settings_picker_button is invalid. Received: " + tag);
				case 57:
					if ("layout/settings_slider_button_0".equals(tag)) {
						return new SettingsSliderButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for settings_slider_button is invalid. Received: " + tag);
				case 58:
					if ("layout/settings_split_button_0".equals(tag)) {
						return new SettingsSplitButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for settings_split_button is invalid. Received: " + tag);
				case 59:
					if ("layout/settings_toggle_button_0".equals(tag)) {
						return new SettingsToggleButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for settings_toggle_button is invalid. Received: " + tag);
				case 60:
					if ("layout/simple_input_0".equals(tag)) {
						return new SimpleInputBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for simple_input is invalid. Received: " + tag);
				case 61:
					if ("layout/simple_row_view_0".equals(tag)) {
						return new SimpleRowViewBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for simple_row_view is invalid. Received: " + tag);
				case 62:
					if ("layout/slider_button_0".equals(tag)) {
						return new SliderButtonBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for slider_button is invalid. Received: " + tag);
				case 63:
					if ("layout/top_pane_epg_0".equals(tag)) {
						return new TopPaneEpgBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for top_pane_epg is invalid. Received: " + tag);
				case 64:
					if ("layout/top_pane_epg_card_0".equals(tag)) {
						return new TopPaneEpgCardBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for top_pane_epg_card is invalid. Received: " + tag);
				case 65:
					if ("layout/top_pane_info_0".equals(tag)) {
						return new TopPaneInfoBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for top_pane_info is invalid. Received: " + tag);
				case 66:
					if ("layout/top_pane_other_sources_0".equals(tag)) {
						return new TopPaneOtherSourcesBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for top_pane_other_sources is invalid. Received: " + tag);
				case 67:
					// view_avatar is the one layout whose binding constructor takes a View array,
					// so the single view is wrapped in a one-element array; the array overload
					// below builds the same class from the caller's whole array.
					if ("layout/view_avatar_0".equals(tag)) {
						return new ViewAvatarBindingImpl(new View[]{view});
					}
					throw new IllegalArgumentException("The tag for view_avatar is invalid. Received: " + tag);
				case 68:
					if ("layout/vod_details_footer_0".equals(tag)) {
						return new VodDetailsFooterBindingImpl(view);
					}
					throw new IllegalArgumentException("The tag for vod_details_footer is invalid. Received: " + tag);
				// Returns null for a group-1 index with no case, such as 69 to 100, none of which
				// the table currently stores.
				default:
					return null;
			}
		}
	}

	/**
	 * Builds a binding that spans several root views; only index 67 (view_avatar) is handled, and
	 * any other known layout returns null even with a valid tag. Only views[0] supplies the tag,
	 * so tags on the other views are never read.
	 */
	@Override
	public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
		// An empty array returns null before any lookup, so views[0] is never read on empty
		// input.
		if (views.length != 0) {
			// Same table lookup as the single-view overload: 0 means the layout was never put, and
			// control falls through to the null at the end.
			int index = LAYOUT_IDS.get(layoutId);
			if (index > 0) {
				Object tag = views[0].getTag();
				// The tag is checked before the index test, so a known layout other than
				// view_avatar still throws when views[0] has no tag, rather than returning null.
				if (tag == null) {
					throw new RuntimeException("view must have a tag");
				} else if (index != 67) {
					return null;
				} else {
					if ("layout/view_avatar_0".equals(tag)) {
						// The whole array is passed on, not only views[0], so the binding receives
						// every root view the caller gave.
						return new ViewAvatarBindingImpl(views);
					}
					throw new IllegalArgumentException("The tag for view_avatar is invalid. Received: " + tag);
				}
			}
		}
		// Reached for an empty array or for a layout missing from the table.
		return null;
	}

	static {
		// The capacity of 68 matches the number of puts below, so the table does not have to grow
		// while it is filled. Entries are numbered in alphabetical order of layout name, and each
		// number must equal the case that handles that layout in getDataBinder.
		LAYOUT_IDS = new SparseIntArray(68);
		// A layout added to this table also needs a case with the same index and tag string in the
		// matching switch; without one, the default branch returns null for it.
		LAYOUT_IDS.put(R.layout.actor_card, 1);
		LAYOUT_IDS.put(R.layout.actor_header, 2);
		LAYOUT_IDS.put(R.layout.adaptive_channel_card, 3);
		LAYOUT_IDS.put(R.layout.caption_card, 4);
		LAYOUT_IDS.put(R.layout.channel_card, 5);
		LAYOUT_IDS.put(R.layout.dialog_channel_picker, 6);
		LAYOUT_IDS.put(R.layout.dialog_context_menu, 7);
		LAYOUT_IDS.put(R.layout.dialog_epg, 8);
		LAYOUT_IDS.put(R.layout.dialog_info_fullscreen, 9);
		LAYOUT_IDS.put(R.layout.dialog_input, 10);
		LAYOUT_IDS.put(R.layout.dialog_message, 11);
		LAYOUT_IDS.put(R.layout.dialog_qr_code, 12);
		LAYOUT_IDS.put(R.layout.dialog_reorder_channels, 13);
		LAYOUT_IDS.put(R.layout.dialog_text, 14);
		LAYOUT_IDS.put(R.layout.dialog_time_picker, 15);
		LAYOUT_IDS.put(R.layout.dialog_vod, 16);
		LAYOUT_IDS.put(R.layout.elevated_button, 17);
		LAYOUT_IDS.put(R.layout.episode_card, 18);
		LAYOUT_IDS.put(R.layout.fragment_auth, 19);
		LAYOUT_IDS.put(R.layout.fragment_bottom_pane, 20);
		LAYOUT_IDS.put(R.layout.fragment_channel_actions, 21);
		LAYOUT_IDS.put(R.layout.fragment_channel_grid, 22);
		LAYOUT_IDS.put(R.layout.fragment_epg, 23);
		LAYOUT_IDS.put(R.layout.fragment_episode, 24);
		LAYOUT_IDS.put(R.layout.fragment_filter_categories, 25);
		LAYOUT_IDS.put(R.layout.fragment_home, 26);
		LAYOUT_IDS.put(R.layout.fragment_horizontal_explorer, 27);
		LAYOUT_IDS.put(R.layout.fragment_live_explorer, 28);
		LAYOUT_IDS.put(R.layout.fragment_live_top_panel, 29);
		LAYOUT_IDS.put(R.layout.fragment_live_tv, 30);
		LAYOUT_IDS.put(R.layout.fragment_other_vod_sources, 31);
		LAYOUT_IDS.put(R.layout.fragment_replay, 32);
		LAYOUT_IDS.put(R.layout.fragment_root, 33);
		LAYOUT_IDS.put(R.layout.fragment_root_placeholder, 34);
		LAYOUT_IDS.put(R.layout.fragment_root_tv, 35);
		LAYOUT_IDS.put(R.layout.fragment_search, 36);
		LAYOUT_IDS.put(R.layout.fragment_splash, 37);
		LAYOUT_IDS.put(R.layout.fragment_update, 38);
		LAYOUT_IDS.put(R.layout.fragment_vod, 39);
		LAYOUT_IDS.put(R.layout.fragment_vod_details, 40);
		LAYOUT_IDS.put(R.layout.fragment_vod_player, 41);
		LAYOUT_IDS.put(R.layout.grid, 42);
		LAYOUT_IDS.put(R.layout.group_card, 43);
		LAYOUT_IDS.put(R.layout.livetv_explorer_action, 44);
		LAYOUT_IDS.put(R.layout.other_vod_source_card, 45);
		LAYOUT_IDS.put(R.layout.pending_vod_card, 46);
		LAYOUT_IDS.put(R.layout.placeholder_vod_card, 47);
		LAYOUT_IDS.put(R.layout.ranked_vod_card, 48);
		LAYOUT_IDS.put(R.layout.regular_channel_card, 49);
		LAYOUT_IDS.put(R.layout.regular_vod_card, 50);
		LAYOUT_IDS.put(R.layout.related_vod_card, 51);
		LAYOUT_IDS.put(R.layout.season_card, 52);
		LAYOUT_IDS.put(R.layout.settings_action_button, 53);
		LAYOUT_IDS.put(R.layout.settings_caption, 54);
		LAYOUT_IDS.put(R.layout.settings_input_button, 55);
		LAYOUT_IDS.put(R.layout.settings_picker_button, 56);
		LAYOUT_IDS.put(R.layout.settings_slider_button, 57);
		LAYOUT_IDS.put(R.layout.settings_split_button, 58);
		LAYOUT_IDS.put(R.layout.settings_toggle_button, 59);
		LAYOUT_IDS.put(R.layout.simple_input, 60);
		LAYOUT_IDS.put(R.layout.simple_row_view, 61);
		LAYOUT_IDS.put(R.layout.slider_button, 62);
		LAYOUT_IDS.put(R.layout.top_pane_epg, 63);
		LAYOUT_IDS.put(R.layout.top_pane_epg_card, 64);
		LAYOUT_IDS.put(R.layout.top_pane_info, 65);
		LAYOUT_IDS.put(R.layout.top_pane_other_sources, 66);
		// Index 67 is the value both getDataBinder overloads use for view_avatar; renumbering it
		// means changing its case and the index != 67 test together.
		LAYOUT_IDS.put(R.layout.view_avatar, 67);
		// 68 is the largest index, which keeps every computed group at 0 or 1 in the single-view
		// getDataBinder.
		LAYOUT_IDS.put(R.layout.vod_details_footer, 68);
	}
}
