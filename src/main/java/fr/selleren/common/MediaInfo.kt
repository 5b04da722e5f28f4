package fr.selleren.common

/** What the player found in a VOD's stream. */
data class MediaInfo(val videoTracks: List<VideoTrack>, val audioTracks: List<AudioTrack>)

data class VideoTrack(val frameRate: Float?, val format: VideoFormat?)

data class AudioTrack(val format: AudioFormat)

enum class VideoFormat { SDR, HDR10, HDR10_PLUS, HLG, DOLBY_VISION }

/** Declared from the lowest quality to the highest, so formats compare by quality. */
enum class AudioFormat { AAC, AC3, EAC3, DTS, DTS_HD, TRUEHD, ATMOS }

class SessionRepository
