/*
 * Checks how VodDetailsViewModel turns a vod, its other sources and its media details into a UI
 * model of actions and info chips, and how it re-emits the vod when the shared AppState changes.
 * Each test runs on a fresh Kodein graph holding a Robolectric context, an HTTP client whose mock
 * engine plays the YouTube oEmbed lookup, a one-playlist resolver and the test's own AppState. The
 * helpers write the three input states, wait for the first UI model, and then either read its
 * labels and icons or click every action into a recording handler.
 */
package fr.selleren.atv.scenes.vod_details

import android.content.Context
import com.dcsapp.vod.R
import fr.selleren.atv.di.injection
import fr.selleren.atv.ui.InfoChip
import fr.selleren.common.AudioFormat
import fr.selleren.common.AudioTrack
import fr.selleren.common.MediaInfo
import fr.selleren.common.VideoFormat
import fr.selleren.common.VideoTrack
import fr.selleren.common.models.Episode
import fr.selleren.common.models.Favorite
import fr.selleren.common.models.Movie
import fr.selleren.common.models.Playlist
import fr.selleren.common.models.ReleaseDate
import fr.selleren.common.models.Series
import fr.selleren.common.models.Vod
import fr.selleren.common.models.VodSource
import fr.selleren.common.resolvers.CategoryResolver
import fr.selleren.common.resolvers.PlaylistResolver
import fr.selleren.common.utils.AppState
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpStatusCode
import java.net.ConnectException
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VodDetailsViewModelTest {
    /**
     * Held in a field and bound into the graph as a singleton, so the last test can change the
     * very instance the graph hands out.
     */
    private val appState = AppState()
    private lateinit var viewModel: VodDetailsViewModel

    @Before
    fun setUp() {
        // YouTube knows only the video "known"; the URL is the one the view model builds. The
        // video "offline" stands for a lookup that cannot connect.
        val client = HttpClient(
            MockEngine { request ->
                val url = request.url
                // Thrown before any response is built, so this lookup fails with a connection
                // error instead of a status code. The !! expects every request to carry a url
                // query parameter.
                if (url.parameters["url"]!!.endsWith("=offline")) throw ConnectException("offline")
                // Only this exact host, path and query value count as found. Any other video id,
                // such as "unknown", gets a 404 with the same empty JSON body.
                val known = url.host == "www.youtube.com" && url.encodedPath == "/oembed" &&
                    url.parameters["url"] == "https://youtube.com/watch?v=known"
                respond("{}", if (known) HttpStatusCode.OK else HttpStatusCode.NotFound)
            },
        )
        // Assigned in setUp before the view model is built, so each test starts from new
        // singletons rather than the previous test's.
        injection.di = DI {
            bindSingleton<Context> { RuntimeEnvironment.getApplication() }
            bindSingleton { client }
            // Only source id 1 has a name: VodSource(1) yields the "My playlist" chip, while
            // VodSource(99) in the chip test yields none.
            bindSingleton { PlaylistResolver(listOf(Playlist(1, "My playlist"))) }
            bindSingleton { CategoryResolver() }
            bindSingleton { appState }
        }
        viewModel = VodDetailsViewModel()
    }

    /**
     * Writes all three inputs, then suspends until uiModel yields a value. The !! relies on a vod
     * having just been set, since the first test shows the value is null before one is.
     */
    private fun model(vod: Vod, sources: List<String> = emptyList(), mediaInfo: MediaInfo? = null) = runBlocking {
        viewModel.playState.value = vod
        viewModel.sourcesState.value = sources
        viewModel.detailsState.value = mediaInfo
        viewModel.uiModel.first()!!
    }

    /** Clicks every action with a handler that records which method it called, with what. */
    private fun clicks(vod: Vod, sources: List<String> = emptyList()): List<String> {
        val calls = mutableListOf<String>()
        val handler = object : VodActionHandler {
            override fun resume(vod: Vod, episode: Episode?) { calls += "resume ${vod.id} $episode" }
            override fun showEpisodes() { calls += "showEpisodes" }
            override fun play(vod: Vod) { calls += "play ${vod.id}" }
            override fun playTrailer(vod: Vod) { calls += "playTrailer ${vod.id}" }
            override fun showOtherSources(vod: Vod) { calls += "showOtherSources ${vod.id}" }
            override fun toggleWatchlist(vod: Vod) { calls += "toggleWatchlist ${vod.id}" }
            override fun openInOtherApp(movie: Movie) { calls += "openInOtherApp ${movie.id}" }
            override fun reportBadMetadata(vod: Vod) { calls += "reportBadMetadata ${vod.id}" }
        }
        // Clicks the actions in the order they are listed, so the recorded calls line up with the
        // labels from labelsAndIcons.
        model(vod, sources).actions.forEach { it.onClick(handler) }
        return calls
    }

    private fun labelsAndIcons(vod: Vod, sources: List<String> = emptyList()) =
        model(vod, sources).actions.map { it.label to it.icon }

    @Test
    fun actionsFollowTheVodItsProgressTrailerSourcesAndFlags() {
        assertNull(runBlocking { viewModel.uiModel.first() })

        // Progress, a trailer id the mock engine answers with 200, a watchlist favorite and three
        // sources together switch on all seven actions.
        val movie = Movie("m", VodSource(1), trailerId = "known", favorite = Favorite(true), progress = 60_000)
        assertEquals(
            listOf(
                "Resume" to R.drawable.ic_play, "Restart" to R.drawable.ic_play,
                "Watch trailer" to R.drawable.ic_youtube, "3 other sources" to R.drawable.ic_add,
                "Added to my watchlist" to R.drawable.ic_favorite_filled, "Open in other app" to null,
                "Report bad metadata" to R.drawable.ic_delete_outlined,
            ),
            labelsAndIcons(movie, listOf("a", "b", "c")),
        )
        // Resume passes no episode for a movie, and Restart calls play, so the two play-icon
        // actions reach different handler methods.
        assertEquals(
            listOf(
                "resume m null", "play m", "playTrailer m", "showOtherSources m", "toggleWatchlist m",
                "openInOtherApp m", "reportBadMetadata m",
            ),
            clicks(movie, listOf("a", "b", "c")),
        )

        // No progress, an unknown trailer, no sources, not in the watchlist, already reported.
        val series = Series("s", VodSource(1), trailerId = "unknown", isReported = true)
        // With no progress, a series shows Episodes before Watch. The 404 trailer, the empty
        // source list and isReported each remove an action, and a series gets no other-app action.
        assertEquals(
            listOf(
                "Episodes" to R.drawable.ic_episodes, "Watch" to R.drawable.ic_play,
                "Add to my watchlist" to R.drawable.ic_favorite_outlinend,
            ),
            labelsAndIcons(series),
        )
        assertEquals(listOf("showEpisodes", "play s", "toggleWatchlist s"), clicks(series))
        // The mock engine throws for this id. The trailer action is still dropped, and the movie's
        // other actions stay.
        val offline = Movie("o", VodSource(1), trailerId = "offline")
        assertEquals(
            listOf("Watch", "Add to my watchlist", "Open in other app", "Report bad metadata"),
            labelsAndIcons(offline).map { it.first },
        )

        val episode = Episode("e5", season = 2, number = 5)
        // A progress of 1 already counts as started. lastEpisodeId names e5, which is in the
        // episode list.
        val watched = series.copy(progress = 1, episodes = listOf(Episode("e1", 1, 1), episode), lastEpisodeId = "e5")
        // For a started series, the resume label names the last episode by season and number, here
        // S2 E5, and Episodes sits between Resume and Restart.
        assertEquals(listOf("Resume S2 E5", "Episodes", "Restart"), labelsAndIcons(watched).take(3).map { it.first })
        assertEquals("resume s $episode", clicks(watched).first())

        // The last episode is not among the series' episodes: plain resume, with no episode.
        val lost = watched.copy(lastEpisodeId = "gone")
        assertEquals("Resume", labelsAndIcons(lost).first().first)
        assertEquals("resume s null", clicks(lost).first())
    }

    @Test
    fun infoChipsShowWhatIsKnownInOrderAndDropWhatIsMissing() {
        val mediaInfo = MediaInfo(
            listOf(VideoTrack(23.976f, VideoFormat.HDR10)),
            listOf(AudioTrack(AudioFormat.AAC), AudioTrack(AudioFormat.ATMOS), AudioTrack(AudioFormat.AC3)),
        )
        val movie = Movie("m", VodSource(1), releaseDate = ReleaseDate(LocalDate.of(2021, 3, 10)), rating = 7.46)
        // colorOnBackground of the app's theme is white: 0.45 and 0.05 alpha.
        fun chip(text: String, icon: Int? = null) = InfoChip(icon, 0x73FFFFFF, 0x0DFFFFFF, text)
        // Over white, 0.45 × 255 = 114.75 rounds to 0x73 and 0.05 × 255 = 12.75 rounds to 0x0D.
        // 7.46 shows as 7.5 and 23.976 fps as 24 hz. Of the three audio tracks, only Atmos yields
        // a chip.
        assertEquals(
            listOf(
                chip("My playlist"), chip("March 2021"), chip("7.5", R.drawable.ic_tmdb_rating), chip("24 hz"),
                chip("HDR10"), chip("Dolby Atmos"),
            ),
            model(movie, mediaInfo = mediaInfo).infoChips,
        )

        // An unknown playlist drops only its own chip; SDR and a missing frame rate drop theirs.
        val otherPlaylist = movie.copy(source = VodSource(99))
        assertEquals(
            listOf("March 2021", "7.5", "24 hz", "HDR10", "Dolby Atmos"),
            model(otherPlaylist, mediaInfo = mediaInfo).infoChips.map { it.text },
        )
        val sdr = MediaInfo(listOf(VideoTrack(null, VideoFormat.SDR)), emptyList())
        // No date, no rating, an SDR track with a null frame rate and no audio tracks leave only
        // the playlist chip.
        assertEquals(listOf("My playlist"), model(Series("s", VodSource(1)), mediaInfo = sdr).infoChips.map { it.text })
    }

    @Test
    fun vodUpdatesReEmitTheVodOnEachAppStateChangeOnlyOnceOneIsSet() = runBlocking {
        val seen = mutableListOf<Vod>()
        // Unconfined starts the collector at once on this thread, so each emission lands in seen
        // before the next statement runs.
        val job = launch(Dispatchers.Unconfined) { viewModel.vodUpdates.collect { seen += it } }
        appState.state.value++
        assertEquals(emptyList<Vod>(), seen)

        val movie = Movie("m", VodSource(1))
        viewModel.playState.value = movie
        // Counted after the set, so the check below does not depend on whether setting playState
        // emits by itself.
        val afterSet = seen.size
        appState.state.value++
        appState.state.value++
        job.cancel()
        assertEquals(listOf(movie), seen.distinct())
        // Each of the two increments re-emits the movie once, so exactly two more entries arrive.
        assertEquals(afterSet + 2, seen.size)
    }
}
