package onboarding

import app.mode.ParentMode

/** The device mode the wizard sets up; the same values ModeController keeps. */
typealias DeviceMode = ParentMode
