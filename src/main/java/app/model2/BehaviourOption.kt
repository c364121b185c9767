package app.model2

/** Strictness preset (AppSettings.strictness); each one maps to a set of global rules. */
enum class BehaviourOption {
    RELAX,
    EVERYDAY,
    STRICT_FASTING
}

/** The behaviour settings name the preset this way. */
typealias Strictness = BehaviourOption
