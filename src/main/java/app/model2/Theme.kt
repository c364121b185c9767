package app.model2

/** Light or dark appearance; SYSTEM follows the device. */
enum class Theme {
    SYSTEM,
    LIGHT,
    DARK
}

/** The settings screens name the theme choice this way. */
typealias ThemeChoice = Theme
