package app.children

/**
 * The rules source the app is given: FeedbackType routes every rule and global-rule call to the
 * server's RulesRepository while parent control is active, else to this device's own rules.
 */
typealias DelegatingRulesSource = FeedbackType
