package onboarding

/** Phases of pairing: nothing started, a code is shown and polled, or the device is paired. */
enum class PairingState { IDLE, WAITING, PAIRED }
