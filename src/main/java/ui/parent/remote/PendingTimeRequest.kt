package ui.parent.remote

import app.service.TimeRequest

/** A child's pending request for more time with the label of the app it asks for, as the child detail lists it. */
data class LabeledTimeRequest(val request: TimeRequest, val appLabel: String)

fun TimeRequest.withLabel(appLabel: String): LabeledTimeRequest = LabeledTimeRequest(this, appLabel)
