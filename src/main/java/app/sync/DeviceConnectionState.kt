package app.sync

/** Outcome of DevicePairingCoordinator.pairDevice (binding this device to the signed-in family). */
sealed interface DeviceConnectionState

/** The device was bound to the family just now. */
data object Connected : DeviceConnectionState

/** The server already had the device paired; nothing was bound. */
data object AlreadyJoined : DeviceConnectionState

/** The device is not in a child mode, so there is nothing to bind. */
data object ParentOnly : DeviceConnectionState
