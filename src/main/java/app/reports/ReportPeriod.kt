package app.reports

/** The span a report covers, ending today: one day, seven days or thirty days. */
enum class ReportPeriod(val days: Int) {
    TODAY(1),
    WEEK(7),
    MONTH(30)
}
