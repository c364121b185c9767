package app.ui.settings

/** The account screen's view model, as the account lists name it. */
typealias AccountViewModel = ParentSettingsViewModel2
