package fr.selleren.atv.scenes.vod_details

import fr.selleren.atv.ui.InfoChip
import fr.selleren.common.AudioFormat
import fr.selleren.common.VideoFormat
import fr.selleren.common.models.Episode
import fr.selleren.common.models.Movie
import fr.selleren.common.models.Vod

data class VodDetailsUiModel(
    val vod: Vod,
    val actions: List<VodAction>,
    val infoChips: List<InfoChip>,
    val progress: PlaybackProgress?,
)

/** One button of the details screen; the screen hands its handler to [onClick]. */
data class VodAction(val label: String, val icon: Int?, val onClick: (VodActionHandler) -> Unit)

/** What the details screen does for each action. */
interface VodActionHandler {
    fun resume(vod: Vod, episode: Episode?)
    fun showEpisodes()
    fun play(vod: Vod)
    fun playTrailer(vod: Vod)
    fun showOtherSources(vod: Vod)
    fun toggleWatchlist(vod: Vod)
    fun openInOtherApp(movie: Movie)
    fun reportBadMetadata(vod: Vod)
}

class PlaybackProgress

class VodTrailerUiModel

/** The chip text for a video format; null for plain SDR, which gets no chip. */
fun videoFormatLabel(format: VideoFormat): String? = when (format) {
    VideoFormat.SDR -> null
    VideoFormat.HDR10 -> "HDR10"
    VideoFormat.HDR10_PLUS -> "HDR10+"
    VideoFormat.HLG -> "HLG"
    VideoFormat.DOLBY_VISION -> "Dolby Vision"
}

fun AudioFormat.label(): String = when (this) {
    AudioFormat.AAC -> "AAC"
    AudioFormat.AC3 -> "Dolby Digital"
    AudioFormat.EAC3 -> "Dolby Digital+"
    AudioFormat.DTS -> "DTS"
    AudioFormat.DTS_HD -> "DTS-HD"
    AudioFormat.TRUEHD -> "Dolby TrueHD"
    AudioFormat.ATMOS -> "Dolby Atmos"
}
