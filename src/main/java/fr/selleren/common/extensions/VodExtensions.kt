package fr.selleren.common.extensions

import fr.selleren.common.models.Episode
import fr.selleren.common.models.EpisodeRef
import fr.selleren.common.models.Series
import fr.selleren.common.models.Vod

fun Vod.watchProgress(): Long? = progress

fun Series.lastEpisode(): EpisodeRef? = lastEpisodeId?.let { EpisodeRef(this, it) }

/** The episode that [ref] names, or null when its series has no such episode. */
fun loadEpisode(ref: EpisodeRef): Episode? = ref.series.episodes.firstOrNull { it.id == ref.episodeId }
