package app.themes

/** Read access to the files bundled with the app, by path. */
interface AssetSource {
    fun exists(path: String): Boolean

    /** The file as UTF-8 text, or null when it can't be read. */
    fun readText(path: String): String?
}
