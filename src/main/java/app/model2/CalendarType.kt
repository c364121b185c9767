package app.model2

/** Calendar used to show dates. */
enum class CalendarType {
    JALALI,
    GREGORIAN
}
