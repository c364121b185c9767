package state

/** The policy's answer for one app at one moment: app.model2.Allowed or app.model2.Blocked. */
abstract class AllowanceState
