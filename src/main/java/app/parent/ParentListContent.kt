/*
 * Turns the state of several screens into LazyColumn items through one builder class. Each
 * secondary constructor stamps a fixed typeId and keeps its arguments in six untyped fields, and
 * invoke casts those fields back in the branch that typeId picks. The field names don't describe
 * roles: each branch decides what state, subject, handler, holder and extra mean, so a constructor
 * and its branch must change together or a cast fails at runtime. Items appear in the order the
 * branch calls item or items, and several branches add or drop whole sections based on current
 * State values.
 */
package app.parent

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.cards.CardLambdas
import app.common.ListLambdas
import app.components.ItemContentLambdas
import app.feedback.AdminFeedbackLambdas
import app.feedback.AdminFeedbackUiState
import app.feedback.TicketDetailItem
import app.feedback.TicketEntriesItem
import app.feedback.TicketImagesItem
import app.indexing.IndexedLambda
import app.lists.ItemKeys
import app.mode.ParentMode
import app.overview.OverviewViewModel
import app.screens.ScreenActionsItem
import app.screens.ScreenLambdas
import app.screens.StateActionItem
import app.screens.StateItem
import app.toggles.ToggleItem
import app.ui.settings.AccountDetailsItem
import app.ui.settings.AccountDialogItem
import app.ui.settings.AccountLambdas
import app.ui.settings.AccountUiState
import app.ui.settings.AccountViewModel
import app.ui.settings.ConditionalSettingItem
import app.ui.settings.NonParentSettingItem
import app.ui.settings.SettingsLambdas
import app.ui.settings.SettingsUiState
import app.widgets.ActionStateItem
import com.dramenia.hooshyarak.remote.dto.FeedbackReplyDto
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

// Builds the items of several lazy lists; typeId selects which list is built.
internal class ParentListContent private constructor(
    private val typeId: Int,
    private val state: Any?,
    private val subject: Any?,
    private val handler: Any?,
    private val holder: Any?,
    private val extra: Any?
) : Function1<LazyListScope, Unit> {

    /**
     * typeId 1: the three action lambdas reach ScreenActionsItem as first = subject, second =
     * handler, third = holder, and extra is the OverviewViewModel.
     */
    constructor(
        subject: () -> Unit,
        handler: () -> Unit,
        holder: () -> Unit,
        state: State<*>,
        extra: OverviewViewModel
    ) : this(1, state, subject, handler, holder, extra)

    /**
     * typeId 3 (account list): handler is read only when signed out; subject, holder and extra are
     * read only when signed in.
     */
    constructor(
        subject: () -> Unit,
        holder: MutableState<*>,
        extra: MutableState<*>,
        state: State<*>,
        handler: AccountViewModel
    ) : this(3, state, subject, handler, holder, extra)

    /**
     * typeId 4 has no branch of its own and lands in else: state holds SettingsUiState, subject
     * the ParentMode, holder the toggle, extra the conditional section and handler the non-parent
     * section.
     */
    constructor(
        holder: MutableState<*>,
        extra: MutableState<*>,
        handler: MutableState<*>,
        state: State<*>,
        subject: State<*>
    ) : this(4, state, subject, handler, holder, extra)

    /**
     * typeId 0 (app list): state must hold AppListUiState, holder is the refreshing flag passed to
     * every app row, and extra is the state handed to the trailing buttons item.
     */
    constructor(
        state: State<*>,
        subject: AppListViewModel,
        handler: (String) -> Unit,
        holder: MutableState<*>,
        extra: MutableState<*>
    ) : this(0, state, subject, handler, holder, extra)

    /**
     * typeId 2 (feedback ticket): subject carries the entries list, and holder is the
     * AdminFeedbackUiState shared by the images item and the reply form.
     */
    constructor(
        state: FeedbackTicketDto,
        subject: ArrayList<*>,
        holder: AdminFeedbackUiState,
        handler: (String) -> Unit,
        extra: () -> Unit
    ) : this(2, state, subject, handler, holder, extra)

    /**
     * Reads each State's value at the moment the list is built, so the sections that get added
     * follow the values current at that time.
     */
    override fun invoke(scope: LazyListScope) {
        when (typeId) {
            0 -> {
                // The key and contentType lambdas wrap the same apps list that gives the count, so
                // index i always means apps[i]; stable keys let the list keep each row's state
                // when apps move.
                val apps = ((state as State<*>).value as AppListUiState).apps
                val keyOf = ItemKeys(21)
                val typeOf = ItemKeys(22)
                val size = apps.size
                val key = IndexedLambda(8, keyOf, apps)
                val contentType = IndexedLambda(9, typeOf, apps)
                val viewModel = subject as AppListViewModel
                val onPickApp = handler as (String) -> Unit
                val refreshing = holder as MutableState<Boolean>
                scope.items(
                    size,
                    key,
                    contentType,
                    composableLambdaInstance(-632812321, true, LazyItemsContent(apps, viewModel, onPickApp, refreshing))
                )
                // One buttons item follows the app rows, so with an empty apps list it is the only
                // item.
                val buttonsState = extra as MutableState<Boolean>
                scope.item(content = composableLambdaInstance(-1400008732, true, AppsListButtonsItem(buttonsState)))
            }

            1 -> {
                val secondAction = handler as () -> Unit
                val thirdAction = holder as () -> Unit
                val firstAction = subject as () -> Unit
                scope.item(
                    content = composableLambdaInstance(
                        -266701559,
                        true,
                        ScreenActionsItem(firstAction, secondAction, thirdAction, 1)
                    )
                )
                scope.item(content = ScreenLambdas.sectionHeader)
                val screenState = state as State<*>
                scope.item(content = composableLambdaInstance(1636357329, true, StateItem(screenState, 0)))
                val overview = extra as OverviewViewModel
                // StateActionItem receives the same screenState as the item above, so both draw
                // from one State.
                scope.item(content = composableLambdaInstance(-562774416, true, StateActionItem(overview, screenState, 1)))
            }

            2 -> {
                val ticket = state as FeedbackTicketDto
                scope.item(content = composableLambdaInstance(1326555956, true, TicketDetailItem(ticket, 0)))
                scope.item(content = AdminFeedbackLambdas.ticketDivider)
                scope.item(content = composableLambdaInstance(1831523436, true, TicketDetailItem(ticket, 1)))
                // The images header and its item are added together, and only when the ticket has
                // images, so no header stands empty; the entries section below follows the same
                // rule on the subject list.
                val empty = ticket.images.isEmpty()
                val feedbackState = holder as AdminFeedbackUiState
                if (!empty) {
                    scope.item(content = AdminFeedbackLambdas.imagesHeader)
                    scope.item(
                        content = composableLambdaInstance(1933806982, true, TicketImagesItem(ticket, feedbackState))
                    )
                }
                val entries = subject as ArrayList<*>
                if (!entries.isEmpty()) {
                    scope.item(content = AdminFeedbackLambdas.entriesHeader)
                    scope.item(content = composableLambdaInstance(-879095043, true, TicketEntriesItem(entries, 1)))
                }
                // The replies header is added in both cases; with no replies a single placeholder
                // item takes the list's place, and with, say, 3 replies the list adds 3 keyed
                // rows.
                scope.item(content = AdminFeedbackLambdas.repliesHeader)
                if (ticket.replies.isEmpty()) {
                    scope.item(content = AdminFeedbackLambdas.emptyReplies)
                } else {
                    val replies: List<FeedbackReplyDto> = ticket.replies
                    val replyKey = ItemKeys(27)
                    scope.items(
                        replies.size,
                        IndexedLambda(13, replyKey, replies),
                        ListLambdas(replies, 5),
                        composableLambdaInstance(-632812321, true, ItemContentLambdas(replies, 1))
                    )
                }
                // The divider and reply form close the ticket list whatever the images, entries
                // and replies were; the form gets the reply callback and the done callback.
                scope.item(content = AdminFeedbackLambdas.replyFormDivider)
                val onReply = handler as (String) -> Unit
                val onDone = extra as () -> Unit
                scope.item(
                    content = composableLambdaInstance(
                        -268504529,
                        true,
                        FeedbackFormItem(feedbackState, onReply, onDone, 4)
                    )
                )
            }

            3 -> {
                val accountState = state as State<*>
                // Signed in gives five items (header, state, action, details, dialog); signed out
                // gives a single card built from the AccountViewModel in handler.
                if ((accountState.value as AccountUiState).signedIn) {
                    scope.item(content = AccountLambdas.header)
                    scope.item(content = composableLambdaInstance(-1439547826, true, StateItem(accountState, 14)))
                    val action = subject as () -> Unit
                    scope.item(
                        content = composableLambdaInstance(-93793619, true, ActionStateItem(action, accountState, 3))
                    )
                    val detailsState = holder as MutableState<*>
                    scope.item(
                        content = composableLambdaInstance(
                            1251960588,
                            true,
                            AccountDetailsItem(accountState, detailsState)
                        )
                    )
                    val dialogState = extra as MutableState<*>
                    scope.item(content = composableLambdaInstance(-1697252501, true, AccountDialogItem(dialogState)))
                } else {
                    val account = handler as AccountViewModel
                    scope.item(
                        content = composableLambdaInstance(1692477372, true, CardLambdas(7, account, accountState))
                    )
                }
            }

            else -> {
                // The top item and the toggle are added on every settings build; the two sections
                // after them depend on state.
                scope.item(content = SettingsLambdas.topItem)
                val toggleState = holder as MutableState<*>
                scope.item(content = composableLambdaInstance(65952031, true, ToggleItem(5, toggleState)))
                val settingsState = state as State<*>
                // The conditional header and its item appear only while
                // SettingsUiState.sectionEnabled is true.
                if ((settingsState.value as SettingsUiState).sectionEnabled) {
                    scope.item(content = SettingsLambdas.conditionalHeader)
                    val sectionState = extra as MutableState<*>
                    scope.item(
                        content = composableLambdaInstance(
                            -802530438,
                            true,
                            ConditionalSettingItem(settingsState, sectionState)
                        )
                    )
                }
                // The mode is read as nullable, so a null mode counts as not PARENT and shows the
                // non-parent section, as any mode other than PARENT does.
                if ((subject as State<*>).value as ParentMode? != ParentMode.PARENT) {
                    scope.item(content = SettingsLambdas.nonParentHeader)
                    val nonParentState = handler as MutableState<*>
                    scope.item(
                        content = composableLambdaInstance(2077037297, true, NonParentSettingItem(nonParentState))
                    )
                }
            }
        }
    }
}
