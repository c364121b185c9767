/*
 * Runs the onboarding wizard in Compose. OnboardingScreen collects `state` and `mode` from
 * OnboardingViewModel and picks one screen: the language chooser until a language is chosen, then
 * the mode chooser while the mode is UNSET, then one composable per OnboardingStep. The step
 * composables hold only local UI state, such as a search query or an expanded flag. User actions
 * go back to the view model as calls like next, back, skip and toggleApp, so step order and data
 * stay in the view model. The permission steps share PermissionStep; their grant status is
 * refreshed both from activity results and on each ON_RESUME.
 */
@file:JvmName("OnboardingScreenKt")

package onboarding

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Accessibility
import androidx.compose.material.icons.filled.BatteryChargingFull
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.ScreenSearchDesktop
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core.avatarKeys
import app.core.ProfileAvatarView
import app.theme.extendedColors
import app.ui.compose.CenteredColumn as CenteredContent
import app.ui.compose.ChipGroups
import app.ui.compose.BannerStatus as ControlsSheetContentKt
import app.ui.compose.LoadingState
import app.ui.compose.StatusBanner
import app.ui.compose.currentLocale
import onboarding.DeviceMode
import app.util.NumberFormatter.formatNumber as localizedNumber
import i18n.AppLanguages
import i18n.code
import i18n.displayName
import app.model2.AppLanguage
import app.permission.Manufacturer
import app.permission.SettingItem
import pin.PinSetupScreen
import app.ui.isLandscape
import com.dramenia.hooshyarak.R as Res
import app.theme2.Dimens
import app.theme2.Spacing

/**
 * Apps step: a sort chip row, a search field and a scrolling list of toggle buttons, one per
 * installed app in `state.apps`, with shared header and nav buttons around them. Sorting and
 * selection live in the view model; only the search text is local.
 */
@Composable
fun AppsStep(
  state: OnboardingUiState,
  viewModel: OnboardingViewModel,
) {
  // Plain `remember`, not rememberSaveable, so the search text is kept across recompositions but
  // is lost if the activity is recreated.
  var query by remember { mutableStateOf("") }
  // Recomputed only when the app list or the query changes. A blank or all-space query returns the
  // list itself. Otherwise the match is a case-insensitive substring of the label, so "ma" keeps
  // "Maps" and "Gmail".
  val filteredApps = remember(state.apps, query) {
    if (query.isBlank()) state.apps else state.apps.filter { it.label.contains(query, ignoreCase = true) }
  }
  // Counted over all apps, not the filtered list, so selected apps hidden by the search still add
  // to the shown count.
  val selectedCount = state.apps.count { it.selected }

  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    WizardHeader(state.step)
    Column(modifier = Modifier.padding(horizontal = Spacing.huge)) {
      Text(stringResource(Res.string.title_apps), style = MaterialTheme.typography.titleLarge)
      Spacer(modifier = Modifier.height(Spacing.extraSmall))
      Text(
        stringResource(Res.string.apps_hint),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
      Spacer(modifier = Modifier.height(Spacing.medium))

      // Only the current sort is passed in the selected set, so exactly one chip shows as active.
      // Picking a chip hands that sort to setAppsSort.
      ChipGroups.multiChipGroup(
        items = OnboardingAppsSort.entries.toList(),
        selected = setOf(state.appsSort),
        onToggle = viewModel::setAppsSort,
        modifier = Modifier,
        label = { sort ->
          when (sort) {
            // The `when` must name every OnboardingAppsSort entry, because it is used as a value;
            // a new sort option fails to compile until it gets a label here.
            OnboardingAppsSort.AGE_FILTERED_FIRST -> stringResource(Res.string.sort_default)
            OnboardingAppsSort.SELECTED_FIRST -> stringResource(Res.string.sort_selected_first)
            OnboardingAppsSort.ALPHABETICAL -> stringResource(Res.string.sort_alphabetical)
          }
        },
      )
      Spacer(modifier = Modifier.height(Spacing.small))
      // The query only narrows what is displayed. It never changes which apps are selected.
      OutlinedTextField(
        value = query,
        onValueChange = { query = it },
        modifier = Modifier.fillMaxWidth(),
        label = {
          Text(
            stringResource(Res.string.search_apps_hint),
          )
        },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        singleLine = true,
      )
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The count is passed as the format argument of the `selected_count` string resource.
        Text(
          text = stringResource(Res.string.selected_count, selectedCount),
          style = MaterialTheme.typography.labelLarge,
          color = MaterialTheme.colorScheme.primary,
        )
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
          // Select-all and clear act on the view model's full app list. The local filter does not
          // limit them.
          TextButton(onClick = viewModel::selectAllApps) { Text(stringResource(Res.string.select_all)) }
          TextButton(onClick = viewModel::clearAllApps) { Text(stringResource(Res.string.clear)) }
        }
      }
    }

    // Created above the loading branch, so the same list state survives while LoadingState is
    // shown instead of the list.
    val listState = rememberLazyListState()
    // Jump back to the top whenever the sort order changes
    LaunchedEffect(state.appsSort) { listState.scrollToItem(0) }

    // While apps are loading, the list is swapped for a loading indicator, but the header, search
    // field and nav buttons stay usable.
    if (state.appsLoading) {
      LoadingState()
    } else {
      // `weight(1f)` gives the list all leftover height, which keeps the nav buttons pinned to the
      // bottom of the column.
      LazyColumn(
        modifier = Modifier.weight(1f),
        state = listState,
        contentPadding = PaddingValues(horizontal = Spacing.huge),
      ) {
        // Each row is a LanguageButton used as a toggle: filled when the app is selected, outlined
        // when not. Tapping sends the package name to toggleApp.
        items(filteredApps) { app ->
          LanguageButton(
            text = app.label,
            selected = app.selected,
            onClick = { viewModel.toggleApp(app.packageName) },
            modifier = Modifier.fillMaxWidth(),
          )
        }
      }
    }
    Column(
      modifier = Modifier.padding(
        horizontal = Spacing.huge,
        vertical = Spacing.small,
      ),
    ) {
      // Back and Next go straight to the view model; this step never disables Next.
      WizardNavButtons(onBack = viewModel::back, onNext = viewModel::next)
    }
  }
}

/**
 * Card with a text button that shows or hides a list of lines below it.
 */
@Composable
fun ExpandableHint(
  text: String,
  items: List<String>,
) {
  // The expanded flag is local and remembered, so it starts collapsed each time the hint enters
  // composition.
  var expanded by remember { mutableStateOf(false) }
  OutlinedCard(modifier = Modifier.fillMaxWidth()) {
    Column(modifier = Modifier.padding(Spacing.medium)) {
      TextButton(onClick = { expanded = !expanded }) { Text(text) }
      // Items are composed only while expanded; collapsed, nothing below the button is laid out.
      if (expanded) {
        items.forEach { item ->
          Text(item, style = MaterialTheme.typography.bodySmall)
        }
      }
    }
  }
}

/**
 * One-line grant indicator: a check icon in primary color when granted, an error icon in error
 * color otherwise, each next to a matching label.
 */
@Composable
fun GrantStatusRow(granted: Boolean) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    Icon(
      imageVector = if (granted) Icons.Filled.CheckCircle else Icons.Filled.Error,
      contentDescription = null,
      tint = if (granted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
    )
    Spacer(modifier = Modifier.width(Spacing.small))
    Text(
      stringResource(if (granted) Res.string.perm_granted else Res.string.perm_not_granted),
      style = MaterialTheme.typography.labelLarge,
    )
  }
}

/**
 * Titled text card whose background depends on `variant`.
 */
@Composable
fun InfoBlock(
  title: String,
  body: String,
  variant: ControlsSheetContentKt? = null,
) {
  Card(
    modifier = Modifier.fillMaxWidth(),
    colors = CardDefaults.cardColors(
      containerColor = when (variant) {
        // Success maps to the extended success container and Warning to errorContainer. Any other
        // value, including null, falls to the `else` branch and uses surfaceContainerLow.
        ControlsSheetContentKt.Success -> MaterialTheme.extendedColors.successContainer
        ControlsSheetContentKt.Warning -> MaterialTheme.colorScheme.errorContainer
        else -> MaterialTheme.colorScheme.surfaceContainerLow
      },
    ),
  ) {
    Text(title, style = MaterialTheme.typography.titleSmall)
    Text(body, style = MaterialTheme.typography.bodySmall)
  }
}

/**
 * Full-height (56dp) choice button that shows selection by switching between a filled Button and
 * an OutlinedButton. The caller's modifier is applied to both.
 */
@Composable
fun LanguageButton(
  text: String,
  selected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier,
) {
  // Both branches take the same modifier and height, so switching `selected` changes only the
  // look, not the size.
  if (selected) {
    Button(
      onClick = onClick,
      modifier = modifier.height(56.dp),
    ) { Text(text) }
  } else {
    OutlinedButton(
      onClick = onClick,
      modifier = modifier.height(56.dp),
    ) { Text(text) }
  }
}

/**
 * First screen of the wizard: one button per supported language, each passing its AppLanguage to
 * `onChoose`.
 */
@Composable
fun LanguageChooserStep(
  onChoose: (AppLanguage) -> Unit,
) {
  val landscape = isLandscape()

  // Content width is capped by a landscape or portrait maximum, and the title text also switches
  // on the same `landscape` flag.
  CenteredContent(maxWidth = if (landscape) Dimens.maxWidthLandscape else Dimens.maxWidthPortrait) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
      Text(
        stringResource(
          if (landscape) Res.string.select_language_landscape else Res.string.select_language,
        ),
        style = MaterialTheme.typography.titleLarge,
      )
      Text(stringResource(Res.string.language_subtitle), style = MaterialTheme.typography.bodyMedium)
      // Every button is passed `selected = false`, so all languages show outlined; nothing is
      // marked as the current choice.
      AppLanguages.supported.forEach { language ->
        LanguageButton(
          text = language.displayName,
          selected = false,
          onClick = { onChoose(language) },
          modifier = Modifier.fillMaxWidth(),
        )
      }
    }
  }
}

/**
 * Clickable outlined card with an icon, a title, a description and an optional bold badge line.
 */
@Composable
fun ModeCard(
  icon: ImageVector,
  title: String,
  description: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  badge: String? = null,
) {
  OutlinedCard(
    onClick = onClick,
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = Spacing.extraSmall),
  ) {
    Row(
      modifier = Modifier.padding(Spacing.medium),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(icon, contentDescription = null)
      Spacer(modifier = Modifier.width(Spacing.medium))
      Column {
        Text(title)
        Text(description, style = MaterialTheme.typography.bodySmall)
        // When `badge` is null, no badge text is composed at all, so the card is one line shorter.
        if (badge != null) {
          Text(
            badge,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Bold,
          )
        }
      }
    }
  }
}

/** The mode card with its arguments in the order the role chooser passes them. */
@Composable
fun ModeCard(icon: ImageVector, modifier: Modifier, onClick: () -> Unit, title: String, description: String, badge: String?) {
  // The arguments line up positionally with the named-parameter overload above (icon, title,
  // description, onClick, modifier, badge), so the call resolves there.
  ModeCard(icon, title, description, onClick, modifier, badge)
}

/**
 * Shown while the device mode is UNSET. A card sets the mode, and a separate Next button advances.
 */
@Composable
fun ModeChooser(
  onModeSelected: (DeviceMode) -> Unit,
  onNext: () -> Unit,
) {
  val landscape = isLandscape()

  CenteredContent(maxWidth = if (landscape) Dimens.maxWidthLandscape else Dimens.maxWidthPortrait) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(Spacing.small),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = stringResource(if (landscape) Res.string.whoseIsThisPhone_landscape else Res.string.whose_phone),
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.Medium,
      )
      Spacer(modifier = Modifier.height(Spacing.medium))
      // The one card shown here sets DeviceMode.CHILD through `onModeSelected`. The card itself
      // does not advance; that is left to the Next button.
      ModeCard(
        icon = Icons.Filled.Shield,
        title = stringResource(Res.string.mode_child),
        description = stringResource(Res.string.mode_child_description),
        onClick = { onModeSelected(DeviceMode.CHILD) },
      )
      // Next is a separate call and does not check that a mode was picked.
      TextButton(onClick = onNext) { Text(stringResource(Res.string.next)) }
    }
  }
}

/**
 * Card showing the manufacturer's `name` and a button that runs `onGuide`.
 */
@Composable
fun OemGuideCard(
  oemBrand: Manufacturer,
  onGuide: () -> Unit,
) {
  OutlinedCard(modifier = Modifier.fillMaxWidth()) {
    Text(oemBrand.name)
    TextButton(onClick = onGuide) { Text(stringResource(Res.string.open_guide)) }
  }
}

/**
 * Entry point of the wizard. It reads view-model state and chooses which step screen to compose;
 * `onDone` runs only after `viewModel.finish()` on the summary screen.
 */
@Composable
fun OnboardingScreen(
  onDone: () -> Unit,
  viewModel: OnboardingViewModel = viewModel(),
) {
  // Both flows are collected as Compose state, so any change to either one recomposes this screen
  // and re-runs the branch selection below.
  val state by viewModel.state.collectAsState()
  val mode by viewModel.mode.collectAsState()
  val context = LocalContext.current

  val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
  // Placed before the early returns, so the resume observer is registered on every screen,
  // including the language and mode choosers. It is removed when the lifecycle owner changes or
  // this screen leaves composition.
  DisposableEffect(lifecycleOwner) {
    // Re-check granted permissions whenever the user returns from a settings screen
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshPermissions()
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }

  // Language comes first. No other screen, back handler or step logic is composed until
  // `languageChosen` is true, and the Context is passed so the view model can apply the locale.
  if (!state.languageChosen) {
    LanguageChooserStep { language -> viewModel.setLanguage(context, language) }
    return
  }

  // The mode chooser's back gesture routes to `viewModel.back()`, like the later steps do.
  if (mode == DeviceMode.UNSET) {
    BackHandler { viewModel.back() }
    ModeChooser(
      onModeSelected = viewModel::setMode,
      onNext = viewModel::next,
    )
    return
  }

  // The PIN step handles the back gesture on its own
  if (state.currentStep != OnboardingStep.PIN) {
    // Registered per composition; for the PIN step no handler is added here, so the back gesture
    // there goes to whatever PinSetupScreen registers.
    BackHandler { viewModel.back() }
  }

  // Each step maps to one screen. Steps with no branch render nothing, because this `when` is a
  // statement.
  when (state.currentStep) {
    OnboardingStep.WELCOME -> WelcomeStep(onBack = viewModel::back, onNext = viewModel::next)
    // PinSetupScreen gets `next` as its completion callback and a lambda that calls `back`.
    OnboardingStep.PIN -> PinSetupScreen(viewModel::next, { viewModel.back() })
    OnboardingStep.PROFILE -> ProfileStep(state, viewModel)
    OnboardingStep.APPS -> AppsStep(state, viewModel)
    OnboardingStep.PAIRING -> PairingScreen(viewModel::next, { viewModel.back() })
    OnboardingStep.USAGE -> {
      // Each permission branch registers its own launcher. When the settings screen returns, the
      // result is ignored and grant status is re-read through refreshPermissions.
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshPermissions()
      }
      // `granted` is true only when the map holds exactly true; a missing key counts as not
      // granted.
      PermissionStep(
        step = state.currentStep,
        titleRes = Res.string.perm_usage_title,
        descriptionRes = Res.string.perm_usage_description,
        warningRes = Res.string.perm_usage_risk,
        stepOneRes = Res.string.perm_usage_step1,
        stepTwoRes = Res.string.perm_usage_step2,
        stepThreeRes = Res.string.perm_usage_step3,
        icon = Icons.Filled.ScreenSearchDesktop,
        granted = state.grantStatus[SettingItem.USAGE_ACCESS] == true,
        onGrant = {
          launcher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.parse("package:${context.packageName}")))
        },
        onBack = viewModel::back,
        onSkip = viewModel::skip,
        onContinue = viewModel::next,
      )
    }
    // Same pattern as the other permission steps, plus a card that opens this app's details page
    // in system settings. That launch uses startActivity with no result callback, so the refresh
    // afterwards comes from the ON_RESUME observer.
    OnboardingStep.ACCESSIBILITY -> {
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshPermissions()
      }
      PermissionStep(
        step = state.currentStep,
        titleRes = Res.string.perm_accessibility_title,
        descriptionRes = Res.string.perm_accessibility_description,
        warningRes = Res.string.perm_accessibility_risk,
        stepOneRes = Res.string.perm_accessibility_step1,
        stepTwoRes = Res.string.perm_accessibility_step2,
        stepThreeRes = Res.string.perm_accessibility_step3,
        icon = Icons.Filled.Accessibility,
        granted = state.grantStatus[SettingItem.ACCESSIBILITY] == true,
        onGrant = { launcher.launch(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) },
        onBack = viewModel::back,
        onSkip = viewModel::skip,
        onContinue = viewModel::next,
        extraContent = {
          RestrictedSettingGuideCard(
            onClick = {
              context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}")),
              )
            },
          )
        },
      )
    }
    OnboardingStep.OVERLAY -> {
      // The overlay settings intent carries this app's package URI.
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshPermissions()
      }
      PermissionStep(
        step = state.currentStep,
        titleRes = Res.string.perm_overlay_title,
        descriptionRes = Res.string.perm_overlay_description,
        warningRes = Res.string.perm_overlay_risk,
        stepOneRes = Res.string.perm_overlay_step1,
        stepTwoRes = Res.string.perm_overlay_step2,
        stepThreeRes = Res.string.perm_overlay_step3,
        icon = Icons.Filled.Layers,
        granted = state.grantStatus[SettingItem.OVERLAY] == true,
        onGrant = {
          launcher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
        },
        onBack = viewModel::back,
        onSkip = viewModel::skip,
        onContinue = viewModel::next,
      )
    }
    OnboardingStep.DEVICE_ADMIN -> {
      // This step launches the general security settings screen rather than a screen for this app.
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshPermissions()
      }
      PermissionStep(
        step = state.currentStep,
        titleRes = Res.string.perm_admin_title,
        descriptionRes = Res.string.perm_admin_description,
        warningRes = Res.string.perm_admin_risk,
        stepOneRes = Res.string.perm_admin_step1,
        stepTwoRes = Res.string.perm_admin_step2,
        stepThreeRes = Res.string.perm_admin_step3,
        icon = Icons.Filled.Shield,
        granted = state.grantStatus[SettingItem.DEVICE_ADMIN] == true,
        onGrant = { launcher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS)) },
        onBack = viewModel::back,
        onSkip = viewModel::skip,
        onContinue = viewModel::next,
      )
    }
    OnboardingStep.DEFAULT_HOME -> {
      // onGrant first calls onHomeRequested, then opens the home settings screen, so the view
      // model is told before the user leaves.
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshPermissions()
      }
      PermissionStep(
        step = state.currentStep,
        titleRes = Res.string.perm_home_title,
        descriptionRes = Res.string.perm_home_description,
        warningRes = Res.string.perm_home_risk,
        stepOneRes = Res.string.perm_home_step1,
        stepTwoRes = Res.string.perm_home_step2,
        stepThreeRes = Res.string.perm_home_step3,
        icon = Icons.Filled.Home,
        granted = state.grantStatus[SettingItem.DEFAULT_HOME] == true,
        onGrant = {
          viewModel.onHomeRequested()
          launcher.launch(Intent(Settings.ACTION_HOME_SETTINGS))
        },
        onBack = viewModel::back,
        onSkip = viewModel::skip,
        onContinue = viewModel::next,
        extraContent = {
          TextButton(onClick = { viewModel.openHomeChooser(context) }) {
            // The extra button asks the view model to open a home chooser using the current
            // Context.
            Text(stringResource(Res.string.perm_home_chooser))
          }
        },
      )
    }
    OnboardingStep.BATTERY_OPTIMIZATION -> {
      // The battery intent carries this app's package URI, so the system can ask about this one
      // app.
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshPermissions()
      }
      PermissionStep(
        step = state.currentStep,
        titleRes = Res.string.perm_battery_title,
        descriptionRes = Res.string.perm_battery_description,
        warningRes = Res.string.perm_battery_risk,
        stepOneRes = Res.string.perm_battery_step1,
        stepTwoRes = Res.string.perm_battery_step2,
        stepThreeRes = Res.string.perm_battery_step3,
        icon = Icons.Filled.BatteryChargingFull,
        granted = state.grantStatus[SettingItem.BATTERY_OPTIMIZATION] == true,
        onGrant = {
          launcher.launch(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}")),
          )
        },
        onBack = viewModel::back,
        onSkip = viewModel::skip,
        onContinue = viewModel::next,
        extraContent = {
          state.manufacturer?.let { brand ->
            OemGuideCard(brand) {
              // The guide card appears only when `state.manufacturer` is non-null. Its button
              // opens the general battery optimization list through startActivity, so any change
              // is picked up on resume.
              context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            }
          }
        },
      )
    }
    OnboardingStep.NOTIFICATIONS -> {
      // This launcher uses the RequestPermission contract, so on Android 13 (TIRAMISU) and above
      // the system permission dialog is shown. Its callback refreshes status whatever the user
      // answered.
      val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.refreshPermissions()
      }
      PermissionStep(
        step = state.currentStep,
        titleRes = Res.string.perm_notifications_title,
        descriptionRes = Res.string.perm_notifications_description,
        warningRes = Res.string.perm_notifications_risk,
        stepOneRes = Res.string.perm_notifications_step1,
        stepTwoRes = Res.string.perm_notifications_step2,
        stepThreeRes = Res.string.perm_notifications_step3,
        icon = Icons.Filled.Notifications,
        granted = state.grantStatus[SettingItem.NOTIFICATIONS] == true,
        onGrant = {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, which is why the
            // request is version-gated.
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
          } else {
            // Below API 33 there is no runtime prompt, so the app's notification settings open
            // instead. With no result callback, the refresh relies on ON_RESUME.
            context.startActivity(
              Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
            )
          }
        },
        onBack = viewModel::back,
        onSkip = viewModel::skip,
        onContinue = viewModel::next,
      )
    }
    // On finish, the view model's finish runs before `onDone`, so the view model sees the end of
    // the wizard before the caller moves on.
    OnboardingStep.SUMMARY -> SummaryStep(
      state = state,
      mode = mode,
      onBack = viewModel::back,
      onRestart = viewModel::restart,
      onFinish = {
        viewModel.finish()
        onDone()
      },
    )
  }
}

/**
 * Shared layout for every permission step: a scrolling body with the title, grant status, why and
 * risk cards, collapsible how-to steps and optional extra content, above a fixed footer of action
 * buttons. String arguments are resource ids resolved here.
 */
@Composable
fun PermissionStep(
  step: OnboardingStep,
  titleRes: Int,
  descriptionRes: Int,
  warningRes: Int,
  stepOneRes: Int,
  stepTwoRes: Int,
  stepThreeRes: Int,
  icon: ImageVector,
  granted: Boolean,
  onGrant: () -> Unit,
  onBack: () -> Unit,
  onSkip: () -> Unit,
  onContinue: () -> Unit,
  extraContent: @Composable () -> Unit = {},
) {
  Column(
    modifier = Modifier.fillMaxSize(),
  ) {
    WizardHeader(step)
    // The body takes the remaining height and scrolls, so the footer buttons stay visible on small
    // screens.
    Column(
      modifier = Modifier.weight(1f)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = Spacing.huge),
      verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
          imageVector = icon,
          contentDescription = null,
          modifier = Modifier.size(Dimens.iconLarge),
          tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.width(Spacing.medium))
        Text(
          stringResource(titleRes),
          modifier = Modifier.weight(1f),
          style = MaterialTheme.typography.titleLarge,
        )
      }
      // Shows the `granted` flag passed in; this composable does not check the permission itself.
      GrantStatusRow(granted)
      InfoBlock(ControlsSheetContentKt.Neutral, stringResource(Res.string.permission_why), stringResource(descriptionRes))
      InfoBlock(
        ControlsSheetContentKt.Warning,
        stringResource(Res.string.permission_risk),
        stringResource(warningRes),
      )
      // The three step strings become the lines of the collapsible hint, shown only after the user
      // expands it.
      ExpandableHint(
        stringResource(Res.string.permission_how),
        listOf(
          stringResource(stepOneRes),
          stringResource(stepTwoRes),
          stringResource(stepThreeRes),
        ),
      )
      // Extra content is placed after the how-to hint and before the privacy note. It defaults to
      // an empty composable.
      extraContent()
      Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
          imageVector = Icons.Filled.PrivacyTip,
          contentDescription = null,
          modifier = Modifier.size(Dimens.iconSmall),
          tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.width(Spacing.small))
        Text(
          stringResource(Res.string.privacy_note),
          style = MaterialTheme.typography.labelSmall,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
      }
      Spacer(modifier = Modifier.height(Spacing.extraSmall))
    }

    Column(modifier = Modifier.padding(start = Spacing.huge, end = Spacing.huge, bottom = Spacing.large)) {
      // One button does two jobs. Until the permission is granted it runs onGrant and is labelled
      // `check_status`; once granted it runs onContinue with the continue label.
      Button(onClick = if (granted) onContinue else onGrant, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(if (granted) Res.string.continue_label else Res.string.check_status))
      }
      Spacer(modifier = Modifier.height(Spacing.small))
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
      ) {
        OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f)) {
          Text(stringResource(Res.string.back))
        }
        // Skip is always available, so a step can be left without granting.
        TextButton(onClick = onSkip, modifier = Modifier.weight(1f)) {
          Text(stringResource(Res.string.skip))
        }
      }
    }
  }
}

/**
 * Collects the profile: a photo or preset avatar, a name, a gender, and a language. Every edit
 * goes to the view model, and Next is enabled only once the name is non-blank.
 */
@Composable
fun ProfileStep(
  state: OnboardingUiState,
  viewModel: OnboardingViewModel,
) {
  // GetContent hands back the picked content URI, or null if the user cancels. Either value is
  // passed to onPhotoPicked.
  val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
    viewModel.onPhotoPicked(uri)
  }
  Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
    WizardHeader(state.step)
    Column(
      modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
      Text(stringResource(Res.string.title_profile), style = MaterialTheme.typography.titleLarge)
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The large preview gets both the avatar key and the custom photo URI, so it can show
        // whichever one the state holds.
        ProfileAvatarView(
          avatarKey = state.avatarKey,
          photoUrl = state.customPhotoUri,
          gender = state.gender,
          size = 64.dp,
        )
        Spacer(modifier = Modifier.width(16.dp))
        OutlinedButton(onClick = { photoPicker.launch("image/*") }) {
          Text(stringResource(Res.string.pick_image))
        }
      }
      OutlinedTextField(
        value = state.profileName,
        onValueChange = viewModel::onProfileNameChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(Res.string.profile_name_label)) },
        singleLine = true,
      )
      Text(stringResource(Res.string.gender_label), style = MaterialTheme.typography.titleSmall)
      // Gender values are the literal strings "BOY" and "GIRL". Any value other than "GIRL" gets
      // the boy label.
      ChipGroups.multiChipGroup(
        items = listOf("BOY", "GIRL"),
        selected = setOf(state.gender),
        onToggle = { gender -> viewModel.onGenderChange(gender) },
        modifier = Modifier,
        label = { gender ->
          stringResource(if (gender == "GIRL") Res.string.gender_girl else Res.string.gender_boy)
        },
      )
      Text(stringResource(Res.string.avatar_label), style = MaterialTheme.typography.titleSmall)
      Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
      ) {
        // The avatar set depends on the chosen gender. An avatar counts as selected only when its
        // key matches and no custom photo is set, so picking a photo clears the highlight from
        // every preset.
        avatarKeys(state.gender).forEach { key ->
          val selected = state.avatarKey == key && state.customPhotoUri == null
          ProfileAvatarView(
            avatarKey = key,
            photoUrl = null,
            gender = state.gender,
            size = 52.dp,
            selected = selected,
            onClick = { viewModel.selectAvatar(key) },
          )
        }
      }
      Text(
        text = stringResource(Res.string.language_section),
        style = MaterialTheme.typography.titleSmall,
      )
      // The language is looked up by code. If none matches, setOfNotNull yields an empty set, so
      // no chip is highlighted.
      val selectedLanguage = AppLanguages.supported.firstOrNull { it.code == state.languageCode }
      ChipGroups.multiChipGroup(
        items = AppLanguages.supported,
        selected = setOfNotNull(selectedLanguage),
        onToggle = { language -> viewModel.onProfileLanguageChange(language) },
        modifier = Modifier,
        label = { language -> language.displayName },
      )
      Text(
        stringResource(Res.string.language_hint),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }
    Spacer(Modifier.height(8.dp))
    // A blank or whitespace-only name keeps Next disabled; Back is never disabled.
    WizardNavButtons(
      onBack = viewModel::back,
      onNext = viewModel::next,
      enabled = state.profileName.isNotBlank(),
    )
  }
}

/**
 * Card with a hint text and a button that runs the caller's `onClick`; the accessibility step uses
 * it to open this app's details page.
 */
@Composable
fun RestrictedSettingGuideCard(onClick: () -> Unit) {
  OutlinedCard(modifier = Modifier.fillMaxWidth()) {
    Text(stringResource(Res.string.restricted_setting_hint))
    TextButton(onClick = onClick) { Text(stringResource(Res.string.open_app_info)) }
  }
}

/**
 * One summary line per setting: a check or error icon and a localized title.
 */
@Composable
fun SummaryRow(
  setting: SettingItem,
  granted: Boolean,
) {
  Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
    Icon(
      imageVector = if (granted) Icons.Filled.CheckCircle else Icons.Filled.Error,
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = if (granted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
    )
    Spacer(modifier = Modifier.width(12.dp))
    // Because this `when` is used as a value, it must cover every SettingItem; adding a setting
    // fails to compile until it gets a title here.
    val title = when (setting) {
      SettingItem.ACCESSIBILITY -> stringResource(Res.string.summary_accessibility)
      SettingItem.USAGE_ACCESS -> stringResource(Res.string.summary_usage_access)
      SettingItem.OVERLAY -> stringResource(Res.string.summary_overlay)
      SettingItem.NOTIFICATIONS -> stringResource(Res.string.summary_notifications)
      SettingItem.DEVICE_ADMIN -> stringResource(Res.string.summary_device_admin)
      SettingItem.BATTERY_OPTIMIZATION -> stringResource(Res.string.summary_battery_optimization)
      SettingItem.DEFAULT_HOME -> stringResource(Res.string.summary_default_home)
    }
    Text(title, style = MaterialTheme.typography.bodyMedium)
  }
}

/**
 * Final screen: lists the state of every setting, adds a launcher note in CHILD mode, and offers
 * finish, back and restart.
 */
@Composable
fun SummaryStep(
  state: OnboardingUiState,
  mode: DeviceMode,
  onBack: () -> Unit,
  onRestart: () -> Unit,
  onFinish: () -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxSize(),
  ) {
    WizardHeader(state.step)
    Column(modifier = Modifier.padding(horizontal = Spacing.huge)) {
      Text(stringResource(Res.string.all_set), style = MaterialTheme.typography.titleLarge)
      Spacer(modifier = Modifier.height(Spacing.extraSmall))
      Text(
        stringResource(Res.string.setup_complete),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }
    Spacer(modifier = Modifier.height(Spacing.medium))
    Column(
      modifier = Modifier.weight(1f)
        .verticalScroll(rememberScrollState())
        .padding(horizontal = Spacing.huge),
    ) {
      // Iterates over SettingItem.entries in declaration order and reads `state.permissions`; a
      // missing key shows as not granted.
      SettingItem.entries.forEach { item ->
        SummaryRow(item, state.permissions[item] == true)
      }

      // The launcher note banner is composed only when the mode is CHILD.
      if (mode == DeviceMode.CHILD) {
        Spacer(modifier = Modifier.height(Spacing.medium))
        StatusBanner(
          title = stringResource(Res.string.launcher_note),
          status = ControlsSheetContentKt.Neutral,
        )
      }
      Spacer(modifier = Modifier.height(Spacing.medium))
      Text(
        stringResource(Res.string.change_settings_hint),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      )
    }

    Column(modifier = Modifier.padding(start = Spacing.huge, end = Spacing.huge, bottom = Spacing.large)) {
      // This button only calls the passed `onFinish`; OnboardingScreen chains finish and onDone
      // inside it.
      Button(onClick = onFinish, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(Res.string.finish))
      }
      Spacer(modifier = Modifier.height(Spacing.small))
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
      ) {
        OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f)) {
          Text(stringResource(Res.string.back))
        }
        // Restart calls the view model's restart; what it resets is decided there.
        OutlinedButton(onClick = onRestart, modifier = Modifier.weight(1f)) {
          Text(stringResource(Res.string.restart))
        }
      }
    }
  }
}

/**
 * Static intro step: two texts and the shared nav buttons, laid out by the available width.
 */
@Composable
fun WelcomeStep(
  onBack: () -> Unit,
  onNext: () -> Unit,
) {
  Column(modifier = Modifier.fillMaxSize().padding(24.dp)) {
    WizardHeader(OnboardingStep.WELCOME)
    BoxWithConstraints(
      modifier = Modifier.weight(1f).fillMaxWidth(),
      contentAlignment = Alignment.TopCenter,
    ) {
      // The 520dp breakpoint is measured on this box's own width: narrower than that stacks the
      // two texts vertically, 520dp or wider places them side by side.
      val stacked = maxWidth < 520.dp
      if (stacked) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
          Text(stringResource(Res.string.app_intro))
          Text(stringResource(Res.string.requires_approval))
        }
      } else {
        Row(
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Text(stringResource(Res.string.app_intro))
          Text(stringResource(Res.string.requires_approval))
        }
      }
    }
    WizardNavButtons(onBack = onBack, onNext = onNext)
  }
}

/**
 * Progress bar and "step X of Y" text drawn from the step's position in OnboardingStep.
 */
@Composable
fun WizardHeader(step: OnboardingStep) {
  // The total is the number of OnboardingStep entries, so the progress includes every entry, the
  // summary among them.
  val total = OnboardingStep.entries.size
  val locale = currentLocale()
  Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.huge, vertical = Spacing.small)) {
    // Ordinal is zero-based, hence the +1. For example, ordinal 0 with 4 entries gives (0+1)/4 =
    // 0.25, and the last entry always reaches 1.0.
    LinearProgressIndicator(
      progress = { (step.ordinal.toFloat() + 1f) / total },
      modifier = Modifier.fillMaxWidth(),
    )
    Spacer(modifier = Modifier.height(Spacing.extraSmall))
    // Both numbers are formatted for the current locale before going into the format string, so
    // they appear in that locale's digits.
    Text(
      stringResource(
        Res.string.format_step_progress,
        localizedNumber(step.ordinal + 1, locale),
        localizedNumber(total, locale),
      ),
      style = MaterialTheme.typography.labelMedium,
      color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
  }
}

/**
 * Shared Back and Next row with equal-width buttons.
 */
@Composable
fun WizardNavButtons(
  onBack: () -> Unit,
  onNext: () -> Unit,
  enabled: Boolean = true,
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
    verticalAlignment = Alignment.Top,
  ) {
    OutlinedButton(onClick = onBack, modifier = Modifier.weight(1f)) { Text(stringResource(Res.string.back)) }
    // `enabled` gates only Next; Back stays clickable in every case.
    Button(onClick = onNext, enabled = enabled, modifier = Modifier.weight(1f)) { Text(stringResource(Res.string.next)) }
  }
}
