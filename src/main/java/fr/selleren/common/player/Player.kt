/*
 * Declares PlaybackState and WatchState as classes with no members.
 */
package fr.selleren.common.player

class PlaybackState

class WatchState
