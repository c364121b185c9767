package app.reports

import androidx.annotation.StringRes

@StringRes
fun periodLabelRes(period: ReportPeriod): Int = period.getStringResId()

// The events screen asks for the label as getStringResId(period).
@StringRes
fun getStringResId(period: ReportPeriod): Int = period.getStringResId()
