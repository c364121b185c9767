package app.feedback

/** Feedback error: the named image is not in a supported format. */
data class ImageUnsupported(val name: String) : FeedbackError
