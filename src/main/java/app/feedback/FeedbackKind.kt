package app.feedback

import androidx.annotation.StringRes
import com.dramenia.hooshyarak.R

/** The kinds of feedback a user can send; [key] is what the server stores, [code] its label. */
enum class FeedbackKind(val key: String, @StringRes val code: Int) {
    SUGGESTION("SUGGESTION", R.string.feedback_kind_suggestion),
    BUG("BUG", R.string.feedback_kind_bug),
    COMPLAINT("COMPLAINT", R.string.feedback_kind_complaint),
    OTHER("OTHER", R.string.feedback_category_other);

    val value: String get() = key

    @get:StringRes
    val labelRes: Int get() = code
}

typealias FeedbackType = FeedbackKind
