/*
 * Looks up playlists by id from a fixed list; CategoryResolver has no members.
 */
package fr.selleren.common.resolvers

import fr.selleren.common.models.Playlist

/** Finds the user's playlists by id. */
class PlaylistResolver(private val playlists: List<Playlist>) {
    /**
     * The first match wins when ids repeat. A miss returns a failure rather than throwing.
     */
    fun getPlaylist(id: Long): Result<Playlist> =
        playlists.firstOrNull { it.id == id }?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("No playlist with id $id"))
}

class CategoryResolver
