/*
 * Shows the admin side of feedback: a filterable, paged inbox of tickets, a ticket detail with a
 * reply composer, and the sign-in and refusal content, all driven by one AdminFeedbackViewModel
 * state flow. AdminFeedbackScreen collects that state, starts the view model from a lifecycle
 * observer, then picks a branch. A non-null detailId swaps the whole screen for AdminTicketDetail.
 * Otherwise the inbox scaffold shows AdminInboxContent for the ADMIN gate and hands every other
 * gate to another renderer. The composables keep no state of their own apart from password
 * visibility and snackbar hosts; each user action goes up as a view model method reference, and
 * the next emitted state redraws the screen.
 */
package app.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme2.Dimens
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.BannerStatus
import app.ui.compose.LoadingState
import app.ui.compose.IrValidatedTextField
import app.ui.compose.SettingsComponents.settingsGroup as SettingsGroup
import app.ui.compose.StatusBanner
import app.ui.compose.rememberPhoneValidation
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.AdminFeedbackItemDto
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

/**
 * Status filter values in display order; the leading null is an entry like any other, typed to fit
 * the String? parameter of the filter callbacks.
 */
internal val statusFilters = listOf(
    null,
    "OPEN",
    "ANSWERED",
    "CLOSED",
)

/**
 * Category filter values in display order, with the same leading null entry as statusFilters.
 */
internal val categoryFilters = listOf(
    null,
    "SUGGESTION",
    "BUG",
    "COMPLAINT",
    "OTHER",
)

private val replyFieldMinHeight = 96.dp

/**
 * viewModel defaults to the instance that viewModel() resolves from the current
 * ViewModelStoreOwner, so repeated compositions share it rather than creating a new one.
 */
@Composable
fun AdminFeedbackScreen(
    onBack: () -> Unit,
    viewModel: AdminFeedbackViewModel = viewModel(),
) {
    // Each new emission of the state flow triggers a recomposition, which re-runs the branch
    // choice below.
    val state by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one
    // instead of leaving two attached.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // A LifecycleRegistry replays the events an observer missed when it is added, so
                // ON_CREATE still arrives even though this effect runs after the owner is created;
                // start therefore runs once per registration.
                Lifecycle.Event.ON_CREATE -> viewModel.start()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves prevents a stale observer from calling
        // start on a later owner.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Copied to a local because state is a delegated property, which Kotlin cannot smart-cast;
    // only its nullness is checked here.
    val detailId = state.detailId
    if (detailId != null) {
        // The detail takes over the whole screen, including its own scaffold, and its back action
        // goes to viewModel.closeDetail instead of the caller's onBack.
        AdminTicketDetail(
            state = state,
            onBack = viewModel::closeDetail,
            onReplyChange = viewModel::onReplyChange,
            onSendReply = viewModel::sendReply,
            onRetry = viewModel::retryDetail,
            onConsumeReplySent = viewModel::consumeReplySent,
        )
    } else {
        // The refresh action is disabled while state.loading is true, so a tap cannot start a
        // second list load over one already running.
        AppScaffold(
            title = stringResource(R.string.admin_feedback_title),
            onBack = onBack,
            actions = {
                IconButton(
                    onClick = viewModel::retryList,
                    enabled = !state.loading,
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Refresh,
                        contentDescription = stringResource(R.string.feedback_retry),
                    )
                }
            },
            snackbarHostState = snackbarHostState,
        ) { padding ->
          // Only an admin gets the inbox; ScaffoldSlotLambda draws sign-in, refusal or the error.
          Column(modifier = Modifier.padding(padding)) {
            // Only the ADMIN gate renders the inbox here; every other gate value falls through to
            // the else branch with the same padding.
            when (state.gate) {
              AdminState.ADMIN ->
            AdminInboxContent(
                state = state,
                onStatusFilter = viewModel::filterByStatus,
                onTypeFilter = viewModel::filterByType,
                onRetry = viewModel::retryList,
                onLoadMore = viewModel::loadMore,
                onItemClick = { id -> viewModel.openTicket(id) },
            )
              else -> ScaffoldSlotLambda(viewModel, rememberUpdatedState(state), 1)(padding)
            }
          }
        }
    }
}

/**
 * Builds the inbox as one lazy list: two filter header rows, then exactly one of a loading, error
 * or empty card, or the ticket rows with an optional load-more footer.
 */
@Composable
internal fun AdminInboxContent(
    state: AdminFeedbackUiState,
    onStatusFilter: (String?) -> Unit,
    onTypeFilter: (String?) -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        // The status filter row, built with the status callback and index 0.
        item(content = AdminInboxItemLambdas(state, onStatusFilter, 0).content)
        // The category row is built by the same helper, with the type callback and index 1.
        item(content = AdminInboxItemLambdas(state, onTypeFilter, 1).content)
        // Branch order sets priority: with no items, loading beats an error and an error beats the
        // empty card. Once items exist, loading and listError no longer replace the list; an error
        // then appears only in the footer.
        when {
            state.loading && state.items.isEmpty() -> {
                item {
                    ListLoadingCard(contentDesc = R.string.feedback_loading)
                }
            }
            // Reached only when not loading, so a retry that sets loading swaps this card for the
            // spinner.
            state.listError != null && state.items.isEmpty() -> {
                item {
                    ListErrorCard(
                        message = stringResource(R.string.admin_feedback_load_error),
                        retryLabel = stringResource(R.string.feedback_retry),
                        onRetry = onRetry,
                    )
                }
            }
            // Reached with no items, not loading and no error, meaning the current filters
            // returned nothing.
            state.items.isEmpty() -> {
                item {
                    ListEmptyCard(
                        message = stringResource(R.string.admin_feedback_empty),
                    )
                }
            }
            else -> {
                // Keys by ticket id so rows keep their identity as pages are appended; LazyColumn
                // rejects duplicate keys, so ids must be unique within state.items.
                items(
                    items = state.items,
                    key = { item: AdminFeedbackItemDto -> item.id },
                ) { item: AdminFeedbackItemDto ->
                    AdminInboxItem(
                        item = item,
                        onClick = { onItemClick(item.id) },
                    )
                }
                // The footer shows only while fewer items are loaded than the server total; for
                // example, 20 of 45 shows it, and 45 of 45 removes it.
                if (state.items.size < state.total) {
                    item {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(Spacing.small),
                        ) {
                            // An error with items present means a later page failed; it is
                            // reported inline above the button instead of hiding the loaded rows.
                            if (state.listError != null) {
                                Text(
                                    text = stringResource(R.string.admin_feedback_load_more_error),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.error,
                                )
                            }
                            // Disabled while loadingMore, so repeated taps cannot request the same
                            // page twice; the same onLoadMore serves as the retry.
                            OutlinedButton(
                                onClick = onLoadMore,
                                enabled = !state.loadingMore,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // A small spinner replaces the label during the request, so the
                                // button stays the same width.
                                if (state.loadingMore) {
                                    CircularProgressIndicator(
                                        strokeWidth = Dimens.xSmallStroke,
                                        modifier = Modifier.size(18.dp),
                                    )
                                } else {
                                    // The label reads as a retry whenever listError is set, even
                                    // though the action is still onLoadMore.
                                    Text(
                                        text = if (state.listError != null) {
                                            stringResource(R.string.feedback_retry)
                                        } else {
                                            stringResource(R.string.admin_feedback_load_more)
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One inbox row; the whole settings group is clickable and reports the ticket through onClick.
 */
@Composable
private fun AdminInboxItem(
    item: AdminFeedbackItemDto,
    onClick: () -> Unit,
) {
    SettingsGroup(
        modifier = Modifier.clickable(onClick = onClick),
    ) {
        // The message is clipped to two lines with an ellipsis, so long tickets keep rows short.
        Text(
            text = item.message,
            style = MaterialTheme.typography.titleSmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(Spacing.extraSmall))
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
            FeedbackStatusChip(status = item.status)
            Text(
                text = stringResource(statusCodeOf(item.type)),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
        // The phone line and its spacer appear only for a non-blank value; null and blank strings
        // both skip it.
        item.phone?.takeIf { it.isNotBlank() }?.let { profileName ->
            Spacer(modifier = Modifier.height(Spacing.extraSmall))
            Text(
                text = profileName,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Spacer(modifier = Modifier.height(Spacing.extraSmall))
        // updatedAt is shown, not the creation time, so the row reflects the latest activity.
        Text(
            text = shortTimestampText(item.updatedAt),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Shows one ticket, choosing between a loading view, an error with retry, and the ticket content,
 * inside its own scaffold.
 */
@Composable
private fun AdminTicketDetail(
    state: AdminFeedbackUiState,
    onBack: () -> Unit,
    onReplyChange: (String) -> Unit,
    onSendReply: () -> Unit,
    onRetry: () -> Unit,
    onConsumeReplySent: () -> Unit,
) {
    // A separate host is needed because this scaffold replaces the inbox scaffold and its host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called inside the effect's
    // coroutine.
    val replySentMessage = stringResource(R.string.admin_feedback_reply_sent)
    // Keyed on replySent: when it turns true, the snackbar shows, and showSnackbar suspends until
    // it is dismissed or times out; only then is the flag consumed. If the flag drops earlier, the
    // key change cancels the effect.
    LaunchedEffect(state.replySent) {
        if (state.replySent) {
            snackbarHostState.showSnackbar(replySentMessage)
            onConsumeReplySent()
        }
    }
    // The subtitle shows the ticket status only once a detail is loaded; while it is null, no
    // subtitle is passed.
    val detail = state.detail
    AppScaffold(
        title = stringResource(R.string.admin_feedback_detail_title),
        subtitle = detail?.let { stringResource(statusStringRes(it.status)) },
        onBack = onBack,
        snackbarHostState = snackbarHostState,
    ) {
        // Loading is checked before error, and both before content; if none applies, for example
        // no detail yet and no error, the body stays empty.
        when {
            state.detailLoading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    LoadingState(message = stringResource(R.string.feedback_loading))
                }
            }
            state.detailError != null -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(Spacing.defaultSpacing),
                    verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    StatusBanner(
                        title = stringResource(R.string.feedback_load_error),
                        status = BannerStatus.Error,
                    )
                    // onRetry is wired to viewModel.retryDetail by AdminFeedbackScreen.
                    Button(onClick = onRetry) {
                        Text(text = stringResource(R.string.feedback_retry))
                    }
                }
            }
            detail != null -> {
                AdminTicketDetailContent(
                    ticket = detail,
                    state = state,
                    onReplyChange = onReplyChange,
                    onSendReply = onSendReply,
                )
            }
        }
    }
}

/**
 * Lays out the ticket, its metadata, the conversation and the reply composer in one scrolling
 * list.
 */
@Composable
private fun AdminTicketDetailContent(
    ticket: FeedbackTicketDto,
    state: AdminFeedbackUiState,
    onReplyChange: (String) -> Unit,
    onSendReply: () -> Unit,
) {
    // Builds label and value pairs in a fixed order, dropping missing ones; for example,
    // appVersion "" and platform "Android" yield only the platform pair.
    val metaItems = listOfNotNull(
        ticket.appVersion?.takeIf { it.isNotBlank() }?.let {
            Pair(stringResource(R.string.admin_feedback_meta_app_version), it)
        },
        ticket.platform?.takeIf { it.isNotBlank() }?.let {
            Pair(stringResource(R.string.admin_feedback_meta_platform), it)
        },
        ticket.locale?.takeIf { it.isNotBlank() }?.let {
            Pair(stringResource(R.string.admin_feedback_meta_locale), it)
        },
        ticket.deviceModel?.takeIf { it.isNotBlank() }?.let {
            Pair(stringResource(R.string.admin_feedback_meta_model), it)
        },
        ticket.phone?.takeIf { it.isNotBlank() }?.let {
            Pair(stringResource(R.string.admin_feedback_meta_phone), it)
        },
        ticket.createdAt?.let {
            Pair(
                stringResource(R.string.admin_feedback_meta_created),
                shortTimestampText(it),
            )
        },
    )
    // imePadding lifts the list above the soft keyboard, so the reply field at the bottom stays
    // reachable while typing.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        // The whole ticket is a single lazy item; the composer receives state and both reply
        // callbacks, and the conversation is built from the ticket alone.
        item {
            FeedbackTicketDetailContent(
                ticket = ticket,
                metaItems = metaItems,
                conversation = { FeedbackConversation(ticket) },
                replyComposer = { SettingsGroup { AdminTicketSettingsContent(state, onReplyChange, onSendReply)(this) } },
            )
        }
    }
}

/**
 * The sign-in form; field values live in state and each edit goes up through the callbacks, so the
 * view model holds the typed phone and password.
 */
@Composable
internal fun AdminLoginContent(
    state: AdminFeedbackUiState,
    onPhoneChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLogin: () -> Unit,
) {
    // Stable string keys on each item let the list keep every field's position and remembered
    // state when the error banner appears or disappears.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        contentPadding = PaddingValues(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        item("loginIntro") {
            Text(
                text = stringResource(R.string.admin_feedback_login_hint),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Unlike the password field, this field gets no enabled flag from loginBusy.
        item("phone") {
            IrValidatedTextField(
                value = state.phone,
                onValueChange = onPhoneChange,
                label = { Text(text = stringResource(R.string.settings_phone_number)) },
                validation = rememberPhoneValidation(),
                showInternationalModeHint = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item("password") {
            // Visibility is local UI state held by this item's composition; it never reaches the
            // view model and starts hidden each time the item is first composed.
            var passwordVisible by remember { mutableStateOf(false) }
            OutlinedTextField(
                value = state.password,
                onValueChange = onPasswordChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                enabled = !state.loginBusy,
                label = { Text(text = stringResource(R.string.admin_gate_password_label)) },
                visualTransformation = if (passwordVisible) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                supportingText = {
                    Text(text = stringResource(R.string.admin_gate_password_hint))
                },
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        Icon(
                            imageVector = if (passwordVisible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                            contentDescription = stringResource(
                                if (passwordVisible) {
                                    R.string.settings_admin_hide_password
                                } else {
                                    R.string.settings_admin_show_password
                                },
                            ),
                        )
                    }
                },
            )
        }
        // The error item exists only while loginError is non-null, and it sits between the
        // password field and the button.
        state.loginError?.let { error ->
            item("loginError") {
                StatusBanner(
                    title = error.asText(),
                    status = BannerStatus.Error,
                )
            }
        }
        // The button is enabled only when not busy, the trimmed phone is non-empty and the
        // password is non-empty; for example, a phone of "  " keeps it disabled, while a password
        // of spaces is accepted as typed.
        item("loginButton") {
            Button(
                onClick = onLogin,
                enabled = !state.loginBusy && state.phone.trim().isNotEmpty() && state.password.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The spinner replaces the label while busy; the disabled state also blocks a
                // second submit.
                if (state.loginBusy) {
                    CircularProgressIndicator(
                        strokeWidth = Dimens.xSmallStroke,
                        modifier = Modifier.size(18.dp),
                    )
                } else {
                    Text(text = stringResource(R.string.admin_feedback_login_cta))
                }
            }
        }
    }
}

/**
 * Shown for a signed-in account that lacks admin rights; it has no state input, only a way out.
 */
@Composable
internal fun AdminNotAllowedContent(
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Spacing.defaultSpacing),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        StatusBanner(
            title = stringResource(R.string.admin_feedback_not_allowed),
            message = stringResource(R.string.admin_feedback_not_allowed_message),
            status = BannerStatus.Warning,
        )
        // Calls the onBack it receives, the same exit the caller passes in.
        OutlinedButton(onClick = onBack) {
            Text(text = stringResource(R.string.settings_admin_back_to_app))
        }
    }
}

/** The admin-feedback route as the parent's nav host calls it; a null [viewModel] takes the route's own. */
@Composable
@JvmName("AdminFeedbackScreen")
fun AdminFeedbackRoute(onBack: () -> Unit, viewModel: AdminFeedbackViewModel?) =
    AdminFeedbackScreen(onBack, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel())
