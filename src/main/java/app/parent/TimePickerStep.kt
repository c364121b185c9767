package app.parent

/**
 * A step of the rules editor's two-step window picker: [StartMinute] asks for the start, then
 * [EndMinute] carries the chosen start and asks for the end.
 */
abstract class TimePickerStep

/** The first step: the window's start is being picked. */
object StartMinute : TimePickerStep()

/** RulesEditorScreen names the picker steps so. */
typealias PickerTarget = TimePickerStep
