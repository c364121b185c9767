/*
 * Builds the settings screen's lazy-list content, adding items in a fixed order when called with a
 * LazyListScope. Six fixed items from BackupScreenSingletons each precede an item of navigation
 * rows, and the rows are wired to the constructor's action lambdas. Some of those items are
 * composed inline, and others are wrapped through composableLambdaInstance around
 * SettingsGroupLambda or SettingsHubScreen. backupState and restoreState are read inside item
 * content, so those items recompose when the states change without the list being rebuilt.
 */
package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.ui.compose.SettingsComponents.settingsGroup as SettingsGroup
import app.ui.compose.SettingsComponents.navigationRow

class SettingsListContent(
    val backupAction: () -> Unit,
    val restoreAction: () -> Unit,
    val exportAction: () -> Unit,
    val importAction: () -> Unit,
    val shareAction: () -> Unit,
    val languageAction: () -> Unit,
    val themeAction: () -> Unit,
    val privacyAction: () -> Unit,
    val aboutAction: () -> Unit,
    val helpAction: () -> Unit,
    val feedbackAction: () -> Unit,
    val deleteAction: () -> Unit,
    val logoutAction: () -> Unit,
    val backupState: State<SettingsUiState>,
    val restoreState: State<Boolean>,
    val showAdvanced: Boolean
) : (LazyListScope) -> Unit {
    /**
     * Because the class implements (LazyListScope) -> Unit, an instance can be passed directly as
     * list content. with(scope) lets item be called unqualified and yields Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) = with(scope) {
        item(content = BackupScreenSingletons.lambda1.asItemContent())
        item {
            SettingsGroup {
                // When signed in with a phone, the subtitle is the formatted string with the
                // phone. When signed in with a null phone, it uses the signed-in string. When not
                // signed in, it uses the third string whatever the phone is.
                val backupSubtitle = when {
                    backupState.value.signedIn && backupState.value.phone != null -> stringResource(
                        2131624735,
                        backupState.value.phone!!
                    )
                    backupState.value.signedIn -> stringResource(2131623961)
                    else -> stringResource(2131624736)
                }
                // The divider under the backup row appears only when restoreState is true, which
                // is exactly when a restore row follows it.
                navigationRow(
                    title = stringResource(2131624737),
                    onClick = backupAction,
                    subtitle = backupSubtitle,
                    icon = erasedCast(BackupScreenSingletons.lambda2),
                    hasDivider = restoreState.value
                )
                if (restoreState.value) {
                    navigationRow(
                        title = stringResource(2131624003),
                        onClick = restoreAction,
                        subtitle = stringResource(2131623993),
                        icon = erasedCast(BackupScreenSingletons.lambda3)
                    )
                }
            }
        }
        item(content = BackupScreenSingletons.lambda11.asItemContent())
        // This item wraps the content in a composableLambdaInstance with a fixed key and tracking
        // enabled, so the lambda keeps its identity across recompositions.
        item(
            content = composableLambdaInstance(
                637246878,
                true,
                SettingsGroupLambda(exportAction, importAction, shareAction, 3)
            ).asItemContent()
        )
        item(content = BackupScreenSingletons.lambda13.asItemContent())
        item {
            SettingsGroup {
                // As in the other inline items, only the first of the two rows sets hasDivider, so
                // no divider trails the last row.
                navigationRow(
                    title = stringResource(2131624739),
                    onClick = languageAction,
                    subtitle = stringResource(2131624738),
                    icon = erasedCast(BackupScreenSingletons.lambda9),
                    hasDivider = true
                )
                navigationRow(
                    title = stringResource(2131624745),
                    onClick = themeAction,
                    subtitle = stringResource(2131624744),
                    icon = erasedCast(BackupScreenSingletons.lambda10)
                )
            }
        }
        item(content = BackupScreenSingletons.lambda17.asItemContent())
        // showAdvanced is a plain Boolean captured at construction, not a State, so a new value
        // only takes effect through a new SettingsListContent.
        item(
            content = composableLambdaInstance(
                -907821030,
                true,
                SettingsHubScreen(showAdvanced, privacyAction, 1)
            ).asItemContent()
        )
        item(content = BackupScreenSingletons.lambda4.asItemContent())
        item(
            content = composableLambdaInstance(
                -1680354984,
                true,
                SettingsGroupLambda(aboutAction, helpAction, feedbackAction, 5)
            ).asItemContent()
        )
        item(content = BackupScreenSingletons.lambda8.asItemContent())
        item {
            SettingsGroup {
                navigationRow(
                    title = stringResource(2131624298),
                    onClick = deleteAction,
                    subtitle = stringResource(2131624297),
                    icon = erasedCast(BackupScreenSingletons.lambda16),
                    hasDivider = true
                )
                navigationRow(
                    title = stringResource(2131624732),
                    onClick = logoutAction,
                    subtitle = stringResource(2131624733),
                    icon = erasedCast(BackupScreenSingletons.lambda19)
                )
            }
        }
    }
}
