package app.launcher.theme

/**
 * The plan tier a launcher theme needs; [rank] orders them, so a theme is open to a plan whose rank
 * is at least the theme's. [key] is the tier as theme manifests and plans name it.
 */
enum class ThemeItem(val key: String, val rank: Int) {
    FREE("free", 0),
    SILVER("silver", 1),
    GOLD("gold", 2),
    PLATINUM("platinum", 3);

    companion object {
        val all: List<ThemeItem> = entries
    }
}
