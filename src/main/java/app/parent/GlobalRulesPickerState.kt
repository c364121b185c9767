package app.parent

/** Which bedtime time picker of the global rules screen is open. */
enum class GlobalRulesPickerState { BEDTIME_START, BEDTIME_END }

// The global rules files name GlobalRulesUiState under these names as well.
typealias GlobalRulesState = GlobalRulesUiState
typealias ControlsUiState = GlobalRulesUiState
