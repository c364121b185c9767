package app.feedback

/**
 * What went wrong on the feedback screens: a server's own message, an image the form refused, a
 * message that fails validation, or one of the generic failures. Each one has its own line of text
 * (see asText in FeedbackCommon.kt).
 */
sealed interface FeedbackError {
    data object NotFoundError : FeedbackError
    data object ServerError : FeedbackError
    data object InvalidInputError : FeedbackError
    data object NetworkError : FeedbackError
    data object UnknownError : FeedbackError

    /** More than 3 images were picked; the ones past the limit are dropped. */
    data object ImageLimit : FeedbackError

    companion object {
        val Network: FeedbackError get() = NetworkError
        val Unknown: FeedbackError get() = UnknownError

        fun ServerMessage(message: String?): FeedbackError = app.feedback.ServerMessage(message)
        fun ImageUnsupported(name: String): FeedbackError = app.feedback.ImageUnsupported(name)
        fun ImageTooLarge(name: String): FeedbackError = app.feedback.ImageTooLarge(name)
    }
}

/** The message of a feedback form failed its check before anything was sent. */
enum class ValidationError : FeedbackError {
    EMPTY,
    TOO_LONG,
}
