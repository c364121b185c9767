package app.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose.SettingsComponents.settingsGroup as SettingsGroup
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

/** Lazy list item of the admin ticket detail: kind 0 is the summary, any other kind the message. */
class TicketItemLambda(val dto: FeedbackTicketDto, val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any nonzero kind renders the message, and only 0 selects the summary. Each sits in its
        // own group.
        if (kind != 0) {
            SettingsGroup { with(TicketMessageContent(dto)) { Content() } }
        } else {
            SettingsGroup { TicketSummaryRow(dto)(this) }
        }
    }
}
