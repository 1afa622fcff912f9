package models

/** One entry of the colour, border and wallpaper pickers: its drawable resource id. */
data class ColorItem(val id: Int?)
