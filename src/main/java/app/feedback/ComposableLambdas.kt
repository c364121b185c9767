/*
 * Holds shared composable lambdas for the feedback and admin screens. They cover lazy-list item
 * bodies built from sectionHeader or settingsGroup, text for button rows, and mappers that turn
 * filter values and FeedbackType into labels. Each is a stored val on an object, so every call
 * site reuses one lambda instance instead of creating a new one per composition. Strings are
 * resolved through stringResource during composition, so they follow the current configuration.
 */
package app.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.sectionHeader
import app.ui.compose.settingsGroup

object ComposableLambdas {

    /** Chip label for a status filter value; `null` gets its own label. */
    val inboxTitleText: @Composable (String?) -> String = { status ->
        if (status == null) stringResource(R.string.no)
        else stringResource(statusStringRes(status))
    }

    /** Chip label for a type filter value; `null` gets its own label. */
    val inboxBodyText: @Composable (String?) -> String = { status ->
        if (status == null) stringResource(R.string.no)
        else stringResource(statusCodeOf(status))
    }

    /**
     * Puts AdminEmpty inside a settingsGroup so it renders as a grouped list item.
     */
    val inboxDividerItem: @Composable LazyItemScope.() -> Unit = {
        settingsGroup { AdminEmpty() }
    }

    val feedbackLabelItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(text = stringResource(R.string.feedback_subject_heading))
    }

    val feedbackHintItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(text = stringResource(R.string.feedback_message_heading))
    }

    val feedbackSubmitItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(text = stringResource(R.string.feedback_message_hint))
    }

    val feedbackButtonItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(text = stringResource(R.string.feedback_form_submit))
    }

    /**
     * Same settingsGroup wrapping as inboxDividerItem, but around AdminSnackbar.
     */
    val feedbackTextItem: @Composable LazyItemScope.() -> Unit = {
        settingsGroup { AdminSnackbar() }
    }

    val feedbackFooterItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(text = stringResource(R.string.feedback_contact_fallback))
    }

    /**
     * Passes the title string as text and the body string as the style argument of one header.
     */
    val feedbackAlertItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(
            text = stringResource(R.string.feedback_coming_soon_title),
            style = stringResource(R.string.feedback_coming_soon_body),
        )
    }

    /**
     * Uses RowScope, so it fills a button's content slot rather than a list item.
     */
    val feedbackOutlinedButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.feedback_refresh))
    }

    val feedbackPromptItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(text = stringResource(R.string.feedback_type_heading))
    }

    val feedbackCardItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(text = stringResource(R.string.feedback_form_heading))
    }

    /**
     * Shows the same resource as feedbackRowButtonText.
     */
    val feedbackLinkText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.feedback_ok))
    }

    val feedbackRowButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.feedback_ok))
    }

    /**
     * Header with a second string passed as style, built the same way as feedbackAlertItem.
     */
    val feedbackTitleItem: @Composable LazyItemScope.() -> Unit = {
        sectionHeader(
            text = stringResource(R.string.feedback_title),
            style = stringResource(R.string.feedback_prefs_subtitle),
        )
    }

    /**
     * Wraps FeedbackEmpty in a settingsGroup, in the same way inboxDividerItem wraps AdminEmpty.
     */
    val feedbackSpacerItem: @Composable LazyItemScope.() -> Unit = {
        settingsGroup { FeedbackEmpty() }
    }

    /**
     * Reads each FeedbackType's labelRes, so every type needs a valid string id, which is resolved
     * at composition.
     */
    val feedbackTypeLabel: @Composable (FeedbackType) -> String = { type ->
        stringResource(type.labelRes)
    }
}
