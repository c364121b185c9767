package app.settings

/** The root's theme owner is the settings' theme choice (app/di/SwitchingProvider2.kt builds it as case 32). */
typealias ThemeOwnerViewModel = app.ui.theme.ThemeSectionViewModel
