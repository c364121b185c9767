/*
 * Holds one Function3 class whose invoke draws one of nine composable blocks for parent screens,
 * chosen by variant: PaywallSummary, a store-status message, a join-family card, a this-device
 * card, an error banner, a warning banner with a count, two OTP sign-in forms, and a child
 * connection banner. Each block casts first and second to the types it needs, takes the Composer
 * from p2 and the change flags from p3, and never reads p1. Every block runs in the same order:
 * skip check, optional trace start, body, trace end, return Unit. Callbacks handed to child
 * composables are cached in the composer's slot table inside replace groups, so recomposition
 * reuses the same function objects.
 */
package ui.parent.billing

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.devicefamily.FamilyDevicesUiState
import app.devicefamily.FamilyDevicesViewModel
import app.devicefamily.StateStringCallback
import app.devicefamily.childDisplayName
import app.devicefamily.joinFamilyCard
import app.devicefamily.thisDeviceCard
import app.feedback.FeedbackError
import app.feedback.feedbackErrorText
import app.parent.ChildStatusUiState
import app.ui.compose.BannerStatus
import app.ui.compose.ClearErrorCallback
import app.ui.compose.StatusBanner
import app.ui.settings.AccountUiState
import app.ui.settings.AccountViewModel
import app.ui.settings.ResetFlagAction
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import kotlin.reflect.KFunction
import strings.messageOrDefault
import ui.parent.remote.BackToChooserButton
import ui.parent.remote.OtpAuthForm
import ui.parent.remote.ParentAuthUiState
import ui.parent.remote.ParentAuthViewModel

/**
 * Composable content blocks of several parent screens; [variant] selects the block,
 * [first] and [second] hold the values it captured.
 */
class ParentScreenItemContent(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Called by Compose as a composable lambda body. p2 must be the current Composer and p3 a
     * Number carrying the change flags; a wrong type in p2, p3, first or second throws
     * ClassCastException at the first cast. The result is always Unit, which only satisfies the
     * Function3 return type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Variants 0 to 7 each have their own block. Any other value, including negatives, falls
        // to the else block, which expects a State of ChildStatusUiState in first.
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The block is skipped only when bit 0 of changed is clear, bit 4 is set, and the
                // composer reports it may skip. For example, changed 16 gives 16 and 17 = 16, so
                // it can skip. Changed 17 or 0 gives 17 or 0, so it always runs. skipToGroupEnd
                // moves the composer past this group's stored slots, so the previous output stays
                // on screen.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are emitted only while a trace is being recorded. Start and end
                    // sit under the same check around the body, so they stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -439169780, changed, -1,
                            "com.example.familyguard.ui.parent.billing.PaywallContent.<anonymous>.<anonymous>.<anonymous> (PaywallScreen.kt:167)",
                        )
                    }
                    // The BillingUiState and the no-argument callback pass straight through. The
                    // trailing 0 gives the child no change information, so it compares its own
                    // parameters.
                    PaywallSummary(first as BillingUiState, second as () -> Unit, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // Returned after either path, skipped or drawn.
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1547871340, changed, -1,
                            "com.example.familyguard.ui.parent.billing.PaywallContent.<anonymous>.<anonymous>.<anonymous> (PaywallScreen.kt:197)",
                        )
                    }
                    // The store status is branched on by enum position, not by name. Ordinal 1
                    // selects the "store_missing" key. Ordinals 2 and 3 select "store_update".
                    // Every other ordinal, 0 included, uses a plain string resource. Reordering
                    // the enum's constants silently changes which message appears.
                    val ordinal = (first as BillingUiState).storeStatus.ordinal
                    // The map is passed unchecked to messageOrDefault together with a key and a
                    // fallback resource id.
                    val messages = second as Map<*, *>
                    val message: String
                    // For example, ordinal 3 fails the first test and passes the second test, so
                    // it reaches the "store_update" branch.
                    if (ordinal != 1) {
                        if (ordinal != 2 && ordinal != 3) {
                            // Each branch opens a replace group with its own key. When storeStatus
                            // moves between branches, the slots stored for the old branch are
                            // dropped instead of being read as the new one's.
                            composer.startReplaceGroup(805863103)
                            message = stringResource(2131624112, composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(805859730)
                            message = messageOrDefault(messages, "store_update", 2131624113, composer)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(805852271)
                        message = messageOrDefault(messages, "store_missing", 2131624111, composer)
                        composer.endReplaceGroup()
                    }
                    // Theme values are read through the composer, so the text picks up the current
                    // MaterialTheme and recomposes when it changes.
                    val theme = MaterialTheme
                    val themeChanged = MaterialTheme.`$stable`
                    val bodyMedium = theme.getTypography(composer, themeChanged).bodyMedium
                    // The chosen message is drawn in the scheme's error color with bodyMedium
                    // typography. Every other Text parameter is left at its default, as the
                    // trailing mask selects.
                    Text(
                        message, null, theme.getColorScheme(composer, themeChanged).error, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 0, 0, 65530,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -913089611, changed, -1,
                            "com.example.familyguard.ui.parent.family.FamilyDevicesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FamilyDevicesScreen.kt:159)",
                        )
                    }
                    // second must be a MutableState whose value is a String. Reading value during
                    // composition subscribes this block, so each edit recomposes it with the new
                    // text.
                    val codeState = second as MutableState<*>
                    val value = codeState.value as String
                    composer.startReplaceGroup(2107006394)
                    // The value-change callback is created on first composition only and has no
                    // key. Later recompositions reuse it, and it keeps the MutableState it first
                    // captured.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange == Composer.Empty) {
                        onValueChange = ClearErrorCallback(7, codeState)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2107008203)
                    // changedInstance is called before rememberedValue, and each composition must
                    // keep that order, because slots are read by position. The submit callback is
                    // rebuilt whenever a different view model instance arrives; otherwise the
                    // cached one is reused.
                    val viewModel = first as FamilyDevicesViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    var onSubmit = composer.rememberedValue()
                    if (changedInstance || onSubmit == Composer.Empty) {
                        onSubmit = StateStringCallback(viewModel, codeState, 1)
                        composer.updateRememberedValue(onSubmit)
                    }
                    composer.endReplaceGroup()
                    // joinFamilyCard receives the current code text together with the submit
                    // callback and the change callback built above.
                    joinFamilyCard(
                        48, onSubmit as () -> Unit, onValueChange as (String) -> Unit, composer, value,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This is the same skip rule as the other blocks, written as its negation: the
                // body runs unless bit 0 is clear, bit 4 is set, and the composer is skipping.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            251473126, changed, -1,
                            "com.example.familyguard.ui.parent.family.FamilyDevicesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FamilyDevicesScreen.kt:192)",
                        )
                    }
                    // second must be a State of FamilyDevicesUiState. value is read several times,
                    // and each read returns the state current in this composition.
                    val uiState = second as State<*>
                    val isLinking = (uiState.value as FamilyDevicesUiState).isLinking
                    val iterator = (uiState.value as FamilyDevicesUiState).devices.iterator()
                    var found: Any?
                    // First device whose id is this device's id, or null.
                    do {
                        // An empty devices list, or a scan that reaches the end without a match,
                        // leaves found as null. The break skips the while test, so null is never
                        // cast to FamilyDeviceDto.
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while ((found as FamilyDeviceDto).id != (uiState.value as FamilyDevicesUiState).thisDeviceId)
                    // With no matching device, childDisplayName receives a null profile id along
                    // with the full profile list.
                    val device = found as FamilyDeviceDto?
                    val childName = childDisplayName(
                        device?.activeProfileId,
                        (uiState.value as FamilyDevicesUiState).profiles,
                    )
                    composer.startReplaceGroup(2107062498)
                    val viewModel = first as FamilyDevicesViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    // The bound reference to linkThisDevice is cached per view model instance. A
                    // new instance replaces it, so the card never calls a stale view model.
                    var onLink = composer.rememberedValue()
                    if (changedInstance || onLink == Composer.Empty) {
                        onLink = viewModel::linkThisDevice
                        composer.updateRememberedValue(onLink)
                    }
                    val linkReference = onLink as KFunction<*>
                    composer.endReplaceGroup()
                    // thisDeviceCard gets the linking flag, the resolved child name and the cached
                    // link action.
                    thisDeviceCard(isLinking, childName, linkReference as () -> Unit, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1846343965, changed, -1,
                            "com.example.familyguard.ui.parent.feedback.AdminInboxContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdminFeedbackScreen.kt:334)",
                        )
                    }
                    // An error-status banner with a fixed title and fixed action label. Its
                    // message comes from feedbackErrorText for the FeedbackError in first. Its
                    // action is the no-argument function in second.
                    StatusBanner(
                        stringResource(2131623977, composer, 0), null,
                        feedbackErrorText(first as FeedbackError, composer), BannerStatus.Error, null,
                        stringResource(2131624001, composer, 0), second as () -> Unit,
                        composer, 3072, 18,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1411687687, changed, -1,
                            "com.example.familyguard.ui.parent.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:115)",
                        )
                    }
                    // A warning banner whose message resource is formatted with one argument, the
                    // size of the list in first. A list of 3 items passes 3. An empty list passes
                    // 0, and the banner is still drawn. The action invokes the function in second.
                    StatusBanner(
                        stringResource(2131624394, composer, 0), null,
                        stringResource(2131624393, arrayOf<Any>((first as List<*>).size), composer, 0),
                        BannerStatus.Warning,
                        null, stringResource(2131624392, composer, 0),
                        second as () -> Unit, composer, 3072, 18,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1028330673, changed, -1,
                            "com.example.familyguard.ui.parent.remote.ParentAuthScreen.<anonymous> (ParentAuthScreen.kt:27)",
                        )
                    }
                    // Title and subtitle come from this variant's own string resources. Variant 7
                    // uses different ones around the same form.
                    val title = stringResource(2131624645, composer, 0)
                    val subtitle = stringResource(2131624636, composer, 0)
                    // second must be a State of ParentAuthUiState. Each field read below
                    // subscribes this block, so any change to phone, code, timers, error or server
                    // URL recomposes the form.
                    val uiState = second as State<*>
                    val phone = (uiState.value as ParentAuthUiState).phone
                    val otpCode = (uiState.value as ParentAuthUiState).otpCode
                    val otpSent = (uiState.value as ParentAuthUiState).otpSent
                    val busy = (uiState.value as ParentAuthUiState).busy
                    val resendSeconds = (uiState.value as ParentAuthUiState).resendSeconds
                    val error = (uiState.value as ParentAuthUiState).error
                    val serverUrl = (uiState.value as ParentAuthUiState).serverUrl
                    // Six replace groups follow, one per callback. Each caches a bound method
                    // reference to the view model and rebuilds it only when changedInstance
                    // reports a different instance. Removing or reordering a group shifts the slot
                    // positions that later groups read.
                    composer.startReplaceGroup(-1741429525)
                    val viewModel = first as ParentAuthViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    var onPhoneChange = composer.rememberedValue()
                    if (changedInstance || onPhoneChange == Composer.Empty) {
                        onPhoneChange = viewModel::onPhoneChange
                        composer.updateRememberedValue(onPhoneChange)
                    }
                    // The cached reference is held as KFunction and cast to the function type
                    // OtpAuthForm expects. A bound reference implements both types.
                    val phoneReference = onPhoneChange as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1741427731)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var onOtpCodeChange = composer.rememberedValue()
                    if (changedInstance1 || onOtpCodeChange == Composer.Empty) {
                        onOtpCodeChange = viewModel::onOtpCodeChange
                        composer.updateRememberedValue(onOtpCodeChange)
                    }
                    val otpCodeReference = onOtpCodeChange as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1741425976)
                    val changedInstance2 = composer.changedInstance(viewModel)
                    var requestOtp = composer.rememberedValue()
                    if (changedInstance2 || requestOtp == Composer.Empty) {
                        requestOtp = viewModel::requestOtp
                        composer.updateRememberedValue(requestOtp)
                    }
                    val requestOtpReference = requestOtp as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1741424409)
                    val changedInstance3 = composer.changedInstance(viewModel)
                    var verifyOtp = composer.rememberedValue()
                    if (changedInstance3 || verifyOtp == Composer.Empty) {
                        verifyOtp = viewModel::verifyOtp
                        composer.updateRememberedValue(verifyOtp)
                    }
                    val verifyOtpReference = verifyOtp as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1741422873)
                    val changedInstance4 = composer.changedInstance(viewModel)
                    var editPhone = composer.rememberedValue()
                    if (changedInstance4 || editPhone == Composer.Empty) {
                        editPhone = viewModel::editPhone
                        composer.updateRememberedValue(editPhone)
                    }
                    val editPhoneReference = editPhone as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1741421201)
                    val changedInstance5 = composer.changedInstance(viewModel)
                    var onServerUrlChange = composer.rememberedValue()
                    if (changedInstance5 || onServerUrlChange == Composer.Empty) {
                        onServerUrlChange = viewModel::onServerUrlChange
                        composer.updateRememberedValue(onServerUrlChange)
                    }
                    val serverUrlReference = onServerUrlChange as KFunction<*>
                    composer.endReplaceGroup()
                    // All form state and the six callbacks are passed positionally. The
                    // one-before-last slot is null. The last slot is a remembered composable
                    // lambda with a fixed key that renders BackToChooserButton for this view
                    // model, so this screen's form gains a back control.
                    OtpAuthForm(
                        title, subtitle, phone, otpCode, otpSent, busy, resendSeconds, error, serverUrl,
                        phoneReference as (String) -> Unit,
                        otpCodeReference as (String) -> Unit,
                        requestOtpReference as () -> Unit,
                        verifyOtpReference as () -> Unit,
                        editPhoneReference as () -> Unit,
                        serverUrlReference as (String) -> Unit,
                        null,
                        rememberComposableLambda(1356156448, true, BackToChooserButton(viewModel), composer, 54),
                        composer, 0, 1572864, 32768,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1692477372, changed, -1,
                            "com.example.familyguard.ui.parent.settings.AccountScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccountScreen.kt:142)",
                        )
                    }
                    val title = stringResource(2131624737, composer, 0)
                    val subtitle = stringResource(2131624734, composer, 0)
                    // second must be a State of AccountUiState. The reads, callback caching and
                    // group layout match variant 6, with AccountViewModel in their place.
                    val uiState = second as State<*>
                    val phone = (uiState.value as AccountUiState).phone
                    val otpCode = (uiState.value as AccountUiState).otpCode
                    val otpSent = (uiState.value as AccountUiState).otpSent
                    val busy = (uiState.value as AccountUiState).busy
                    val resendSeconds = (uiState.value as AccountUiState).resendSeconds
                    val error = (uiState.value as AccountUiState).error
                    val serverUrl = (uiState.value as AccountUiState).serverUrl
                    // The group keys differ from variant 6's. Both forms therefore keep separate
                    // slot entries even though the code is alike.
                    composer.startReplaceGroup(1453656116)
                    val viewModel = first as AccountViewModel
                    val changedInstance = composer.changedInstance(viewModel)
                    var onPhoneChange = composer.rememberedValue()
                    if (changedInstance || onPhoneChange == Composer.Empty) {
                        onPhoneChange = viewModel::onPhoneChange
                        composer.updateRememberedValue(onPhoneChange)
                    }
                    val phoneReference = onPhoneChange as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1453658294)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var onOtpCodeChange = composer.rememberedValue()
                    if (changedInstance1 || onOtpCodeChange == Composer.Empty) {
                        onOtpCodeChange = viewModel::onOtpCodeChange
                        composer.updateRememberedValue(onOtpCodeChange)
                    }
                    val otpCodeReference = onOtpCodeChange as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1453660433)
                    val changedInstance2 = composer.changedInstance(viewModel)
                    var requestOtp = composer.rememberedValue()
                    if (changedInstance2 || requestOtp == Composer.Empty) {
                        requestOtp = viewModel::requestOtp
                        composer.updateRememberedValue(requestOtp)
                    }
                    val requestOtpReference = requestOtp as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1453662384)
                    val changedInstance3 = composer.changedInstance(viewModel)
                    var verifyOtp = composer.rememberedValue()
                    if (changedInstance3 || verifyOtp == Composer.Empty) {
                        verifyOtp = viewModel::verifyOtp
                        composer.updateRememberedValue(verifyOtp)
                    }
                    val verifyOtpReference = verifyOtp as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1453664304)
                    val changedInstance4 = composer.changedInstance(viewModel)
                    var editPhone = composer.rememberedValue()
                    if (changedInstance4 || editPhone == Composer.Empty) {
                        editPhone = viewModel::editPhone
                        composer.updateRememberedValue(editPhone)
                    }
                    val editPhoneReference = editPhone as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1453666360)
                    val changedInstance5 = composer.changedInstance(viewModel)
                    var onServerUrlChange = composer.rememberedValue()
                    if (changedInstance5 || onServerUrlChange == Composer.Empty) {
                        onServerUrlChange = viewModel::onServerUrlChange
                        composer.updateRememberedValue(onServerUrlChange)
                    }
                    val serverUrlReference = onServerUrlChange as KFunction<*>
                    composer.endReplaceGroup()
                    // This is the same OtpAuthForm call as variant 6, but both trailing slots are
                    // null, so no back control is supplied on this screen.
                    OtpAuthForm(
                        title, subtitle, phone, otpCode, otpSent, busy, resendSeconds, error, serverUrl,
                        phoneReference as (String) -> Unit,
                        otpCodeReference as (String) -> Unit,
                        requestOtpReference as () -> Unit,
                        verifyOtpReference as () -> Unit,
                        editPhoneReference as () -> Unit,
                        serverUrlReference as (String) -> Unit,
                        null, null, composer,
                        0, 0, 98304,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1366416533, changed, -1,
                            "com.example.familyguard.ui.parent.shell.ChildLocalPanelScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChildLocalPanelScreen.kt:86)",
                        )
                    }
                    // first must be a State of ChildStatusUiState. isConnected is checked before
                    // isChecking, so a state with both flags true shows the connected banner.
                    val statusState = first as State<*>
                    if ((statusState.value as ChildStatusUiState).isConnected) {
                        // Each of the three banners sits in its own replace group. Switching
                        // between connected, checking and disconnected discards the previous
                        // branch's slots, including the cached action below.
                        composer.startReplaceGroup(118944966)
                        // Success banner with only a title. Message, action label and action are
                        // null, as the different trailing mask reflects.
                        StatusBanner(
                            stringResource(2131624185, composer, 0), null, null,
                            BannerStatus.Success, null, null, null, composer, 3072, 118,
                        )
                        composer.endReplaceGroup()
                    } else if ((statusState.value as ChildStatusUiState).isChecking) {
                        composer.startReplaceGroup(119177156)
                        // Neutral banner shown while a check is in progress. Like the success
                        // banner, it has a title only.
                        StatusBanner(
                            stringResource(2131624184, composer, 0), null, null,
                            BannerStatus.Neutral, null, null, null, composer, 3072, 118,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Disconnected case: a warning banner with a title, a message and an
                        // action. Its replace group stays open until after the banner is drawn.
                        composer.startReplaceGroup(119397070)
                        val title = stringResource(2131624186, composer, 0)
                        val message = stringResource(2131624181, composer, 0)
                        val status = BannerStatus.Warning
                        val actionLabel = stringResource(2131624182, composer, 0)
                        // A nested group holds the action callback. It is created once with no key
                        // from the MutableState in second and then reused. If the state leaves
                        // this branch and returns, the outer group is new, so the callback is
                        // created again.
                        composer.startReplaceGroup(1804977987)
                        var onAction = composer.rememberedValue()
                        if (onAction == Composer.Empty) {
                            onAction = ResetFlagAction(9, second as MutableState<*>)
                            composer.updateRememberedValue(onAction)
                        }
                        // This closes the inner callback group. The outer warning group closes
                        // only after StatusBanner, and both ends are needed for the composer's
                        // groups to balance.
                        composer.endReplaceGroup()
                        // Warning banner with the cached action. The flags argument differs from
                        // the other banners because this call passes more values.
                        StatusBanner(
                            title, null, message, status, null, actionLabel, onAction as () -> Unit,
                            composer, 1575936, 18,
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // Unit is returned for every variant, whether it was skipped or drawn.
                return Unit
            }
        }
    }
}
