package app.ui.common

/** Whole minutes as hours and minutes, "h:mm": 90 gives "1:30", 45 gives "0:45". */
fun formatDuration(minutes: Int): String = "%d:%02d".format(minutes / 60, minutes % 60)
