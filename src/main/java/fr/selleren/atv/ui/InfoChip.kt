/*
 * Holds what one info chip shows: an optional icon, its text and two colours.
 */
package fr.selleren.atv.ui

data class InfoChip(val icon: Int?, val textColor: Int, val backgroundColor: Int, val text: String)
