package pin

/** Stages of PIN setup: enter a PIN, repeat it, then acknowledge the recovery code. */
enum class PinStage { ENTER, CONFIRM, RECOVERY }

typealias EmptyMarker = PinStage
