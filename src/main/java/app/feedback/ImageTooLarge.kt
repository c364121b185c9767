package app.feedback

/** Feedback error: the named image is too large to attach. */
data class ImageTooLarge(val name: String) : FeedbackError
