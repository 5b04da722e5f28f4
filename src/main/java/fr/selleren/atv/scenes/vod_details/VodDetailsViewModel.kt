/*
 * Builds the state of a details screen for one VOD item. Callers put the item, its other sources,
 * probed media info and playback progress into mutable state flows, and uiModel rebuilds the list
 * of actions and info chips whenever any of them changes. Building is suspending because it reads
 * watch progress, loads episodes, resolves playlists and may make an HTTP request for the trailer.
 * vodUpdates sends the current item again on every app-state change so observers can refresh it.
 */
package fr.selleren.atv.scenes.vod_details

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.lifecycle.ViewModel
import com.dcsapp.vod.R
import com.google.android.material.color.MaterialColors
import fr.selleren.atv.di.injection
import fr.selleren.atv.ui.InfoChip
import fr.selleren.atv.utils.withAlpha
import fr.selleren.common.MediaInfo
import fr.selleren.common.SessionRepository
import fr.selleren.common.extensions.lastEpisode
import fr.selleren.common.extensions.loadEpisode
import fr.selleren.common.extensions.watchProgress
import fr.selleren.common.models.Movie
import fr.selleren.common.models.Series
import fr.selleren.common.models.Vod
import fr.selleren.common.player.PlaybackState
import fr.selleren.common.player.WatchState
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.AppState
import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.isSuccess
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import org.kodein.di.instance

class VodDetailsViewModel : ViewModel() {
    var sessionRepository: SessionRepository? = null
    var isLoading: Boolean = false
    var playbackState: PlaybackState? = null
    var watchState: WatchState? = null
    var isResumed: Boolean = false

    private val playlistResolver: PlaylistResolver by injection.di.instance()
    private val categoryResolver: CategoryResolver by injection.di.instance()
    val context: Context by injection.di.instance()

    val trailerState = MutableStateFlow<VodTrailerUiModel?>(null)

    /**
     * Drives both uiModel and vodUpdates; while it holds null, uiModel emits null and vodUpdates
     * emits nothing.
     */
    val playState = MutableStateFlow<Vod?>(null)
    val errorState = MutableStateFlow<String?>(null)
    /**
     * An empty list drops the other-sources action; otherwise its size appears in the label.
     */
    val sourcesState = MutableStateFlow<List<String>>(emptyList())
    val progressState = MutableStateFlow<PlaybackProgress?>(null)
    val detailsState = MutableStateFlow<MediaInfo?>(null)

    /**
     * All four inputs are state flows with initial values, so this emits at once and then again on
     * every change to any of them. Each emission rebuilds everything, including the trailer
     * lookup, even when only progress or sources changed.
     */
    val uiModel: Flow<VodDetailsUiModel?> =
        combine(playState, sourcesState, detailsState, progressState) { vod, sources, mediaInfo, progress ->
            vod?.let { VodDetailsUiModel(it, getActions(it, sources), getInfoChips(it, mediaInfo), progress) }
        }

    /**
     * Must stay declared above vodUpdates: its delegate is created in declaration order, and
     * vodUpdates reads appState while it is initialised. Each app state is mapped to Unit, and
     * onStart adds one Unit so the combine can fire before the first app-state emission.
     */
    private val appState: AppState by injection.di.instance()

    // Emits the current VOD again each time the app state changes.
    val vodUpdates: Flow<Vod> =
        combine(appState.state.map { }.onStart { emit(Unit) }, playState) { _, vod -> vod }
            .transformLatest { vod -> if (vod != null) emit(vod) }

    /**
     * Builds the actions in a fixed order, and listOfNotNull drops the ones that do not apply. For
     * example, a Movie with no progress, no trailer, two other sources, not in the watchlist and
     * not reported gives five actions: Watch, two other sources, add to watchlist, open in other
     * app, and report. The report action disappears once the item is reported.
     */
    private suspend fun getActions(vod: Vod, sources: List<String>): List<VodAction> {
        val progress = vod.watchProgress()
        return listOfNotNull(
            if (progress != null) {
                // Only a Series with a last episode loads one. A Series with progress but no
                // episode falls back to the plain resume label and resumes with a null episode.
                val episode = (vod as? Series)?.lastEpisode()?.let { loadEpisode(it) }
                val label = when (vod) {
                    is Movie -> context.getString(R.string.resume_watching)
                    is Series -> if (episode == null) {
                        context.getString(R.string.resume_watching)
                    } else {
                        context.getString(R.string.resume_season_episode, episode.season, episode.number)
                    }
                }
                // The loaded episode, or null, is passed through so resuming targets the same
                // episode the label names.
                VodAction(label, R.drawable.ic_play) { it.resume(vod, episode) }
            } else {
                null
            },
            (vod as? Series)?.let {
                VodAction(context.getString(R.string.episodes), R.drawable.ic_episodes) { it.showEpisodes() }
            },
            VodAction(
                context.getString(
                    if (progress == null) R.string.watch else R.string.restart,
                ),
                R.drawable.ic_play,
            ) { it.play(vod) },
            vod.trailerId?.takeIf { it.isNotBlank() }?.let { trailerId ->
                val oembedUrl = "https://www.youtube.com/oembed?format=json&url=" +
                    "https://youtube.com/watch?v=$trailerId"
                // Resolved only when a non-blank trailer id exists, so items without a trailer
                // make no request.
                val client: HttpClient by injection.di.instance()
                val response = try {
                    client.get {
                        // With this off, a non-2xx status comes back as a response instead of
                        // throwing, so a missing video only drops the button.
                        expectSuccess = false
                        url(oembedUrl)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the collecting coroutine stops here instead of
                    // being caught below as a failed request.
                    throw e
                } catch (e: Exception) {
                    // A failed connection drops the button too.
                    null
                }
                // The trailer is only offered when YouTube knows the video.
                if (response?.status?.isSuccess() == true) {
                    VodAction(context.getString(R.string.watch_trailer), R.drawable.ic_youtube) { it.playTrailer(vod) }
                } else {
                    null
                }
            },
            sources.takeIf { it.isNotEmpty() }?.let {
                // Uses the outer sources list for the count. For example, three sources put 3 into
                // the label.
                VodAction(
                    context.getString(R.string.x_other_sources, sources.size),
                    R.drawable.ic_add,
                ) { it.showOtherSources(vod) }
            },
            VodAction(
                context.getString(
                    if (vod.favorite?.isFavorite == true) R.string.added_to_my_watchlist else R.string.add_to_my_watchlist,
                ),
                if (vod.favorite?.isFavorite == true) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outlinend,
            ) { it.toggleWatchlist(vod) },
            (vod as? Movie)?.let { movie ->
                VodAction(context.getString(R.string.open_in_other_app), null) { it.openInOtherApp(movie) }
            },
            VodAction(
                context.getString(R.string.report_bad_meta_data),
                R.drawable.ic_delete_outlined,
            ) { it.reportBadMetadata(vod) }.takeIf { !vod.isReported },
        )
    }

    /**
     * Builds chips in this order: playlist name, release month, rating, frame rate, video format,
     * audio format. Each chip uses the theme text colour at 45% alpha on a 5% alpha background. A
     * rating of 7.46 becomes "7.5" through the default-locale format, and a frame rate of 23.976
     * becomes "24 hz". For audio, the track chosen is the one whose format ranks highest in that
     * type's ordering.
     */
    private suspend fun getInfoChips(vod: Vod, mediaInfo: MediaInfo?): List<InfoChip> {
        // Full month name followed by the year, in the device's default language.
        val dateFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        // Wraps the injected context in the app theme, so colorOnBackground is read from that
        // theme whatever theme the context carries.
        val textColor = MaterialColors.getColor(
            ContextThemeWrapper(context, R.style.Theme_NexTvANDROIDTV),
            R.attr.colorOnBackground,
            "",
        )
        // A failed playlist lookup only drops its chip, because getOrNull turns the failure into
        // null.
        return listOfNotNull(
            playlistResolver.getPlaylist(vod.source.playlistId).getOrNull()?.let { playlist ->
                InfoChip(null, textColor.withAlpha(0.45f), textColor.withAlpha(0.05f), playlist.name)
            },
            vod.releaseDate?.date?.format(dateFormatter)?.let { date ->
                InfoChip(null, textColor.withAlpha(0.45f), textColor.withAlpha(0.05f), date)
            },
            vod.rating?.let { rating ->
                InfoChip(
                    R.drawable.ic_tmdb_rating,
                    textColor.withAlpha(0.45f),
                    textColor.withAlpha(0.05f),
                    "%.1f".format(rating),
                )
            },
            mediaInfo?.videoTracks?.firstOrNull()?.frameRate?.let { frameRate ->
                InfoChip(null, textColor.withAlpha(0.45f), textColor.withAlpha(0.05f), "${frameRate.roundToInt()} hz")
            },
            mediaInfo?.videoTracks?.firstOrNull()?.format?.let { videoFormatLabel(it) }?.let { label ->
                InfoChip(null, textColor.withAlpha(0.45f), textColor.withAlpha(0.05f), label)
            },
            mediaInfo?.audioTracks?.maxByOrNull { it.format }?.format?.label()?.let { label ->
                InfoChip(null, textColor.withAlpha(0.45f), textColor.withAlpha(0.05f), label)
            },
        )
    }
}
