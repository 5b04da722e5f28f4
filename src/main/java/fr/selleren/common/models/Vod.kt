package fr.selleren.common.models

import java.time.LocalDate

/** A movie or a series from one of the user's playlists. */
sealed class Vod {
    abstract val id: String
    abstract val source: VodSource
    abstract val trailerId: String?
    abstract val favorite: Favorite?
    abstract val isReported: Boolean
    abstract val releaseDate: ReleaseDate?
    abstract val rating: Double?

    /** How far the user has watched, in milliseconds; null when never started. */
    abstract val progress: Long?
}

data class Movie(
    override val id: String,
    override val source: VodSource,
    override val trailerId: String? = null,
    override val favorite: Favorite? = null,
    override val isReported: Boolean = false,
    override val releaseDate: ReleaseDate? = null,
    override val rating: Double? = null,
    override val progress: Long? = null,
) : Vod()

data class Series(
    override val id: String,
    override val source: VodSource,
    override val trailerId: String? = null,
    override val favorite: Favorite? = null,
    override val isReported: Boolean = false,
    override val releaseDate: ReleaseDate? = null,
    override val rating: Double? = null,
    override val progress: Long? = null,
    val episodes: List<Episode> = emptyList(),
    /** The id of the episode the user watched last. */
    val lastEpisodeId: String? = null,
) : Vod()

data class Episode(val id: String, val season: Int, val number: Int)

/** Names one episode of a series before it is loaded. */
data class EpisodeRef(val series: Series, val episodeId: String)

data class VodSource(val playlistId: Long)

data class Favorite(val isFavorite: Boolean)

data class ReleaseDate(val date: LocalDate)

data class Playlist(val id: Long, val name: String)
