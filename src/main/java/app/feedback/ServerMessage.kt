/*
 * Holds an optional server message as a FeedbackError, and compares and hashes instances by that
 * message alone, so two instances with equal text, or with both messages null, are equal.
 */
package app.feedback

class ServerMessage(
    val message: String?
) : FeedbackError {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ServerMessage) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun toString(): String {
        return StringBuilder("Server(message=").append(message).append(")").toString()
    }
}
