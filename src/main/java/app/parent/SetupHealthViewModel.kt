package app.parent

/**
 * The setup-health screen's model goes by this name (SetupHealthViewModel_HiltModules names its
 * class GlobalRulesViewModel).
 */
typealias SetupHealthViewModel = GlobalRulesViewModel
