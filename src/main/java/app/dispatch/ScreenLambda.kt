/*
 * Packs many small callbacks into one function class: kind picks a branch, and first, second and
 * the call argument supply its inputs, cast to the types that branch expects. Several branches
 * register a lifecycle observer on a LifecycleOwner and return a DisposeObserverLambda built from
 * that owner and observer. Others launch view-model work, fill lazy lists, edit a selection set,
 * release a mutex, or save a language and recreate the activity. Because of the casts, each caller
 * must pass values of the right types for its kind, or a ClassCastException is thrown.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.billing.BillingViewModel
import app.billing.PurchaseTask
import app.family.FamilyHeaderLambda
import app.family.FamilyViewModel
import app.lazykeys.ItemKeyLambda
import app.lazytypes.ContentTypeLambda
import app.main.MainActivity
import app.overview.OverviewViewModel
import app.preferences.AppLanguage
import app.preferences.SettingsState
import app.profile.ProfileForm
import app.reports.ReportKeyLambda
import app.rules.RuleDetailViewModel
import app.rules.RulesViewModel
import app.settings.SettingsHeaders
import app.settings.SettingsItemLambda
import app.settings.SettingsViewModel
import app.setup.ChoiceUpdateLambda
import app.setup.LanguageChoiceTask
import app.setup.SetupEntry
import app.setup.SetupItemRowLambda
import app.setup.SetupViewModel
import app.usage.UsageRowLambda
import app.usage.UsageViewModel
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto
import com.dramenia.hooshyarak.remote.dto.ChildDto
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl

// Lambda bodies shared by several screens; kind selects which one runs.
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    /**
     * Action branches return Unit, the form branch returns the copied form, and the observer
     * branches return a DisposeObserverLambda. Any kind without its own branch, negative or above
     * 15, falls to else and builds the settings list.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val controller = second as UpdateController
                val observer = LifecycleObserverLambda(controller, 0)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // When the owner is already STARTED or RESUMED, a check is launched at once. A
                // check that overlaps a running one, or comes before the interval has passed, is
                // dropped by ThrottledCheckJob's running flag and its interval test.
                if (owner.lifecycle.currentState >= Lifecycle.State.STARTED) {
                    val state = controller.state
                    state.scope.launch(block = ThrottledCheckJob(state))
                }
                // The caller gets the owner and observer wrapped together, tagged with the same
                // number the observer was given.
                DisposeObserverLambda(0, owner, observer)
            }
            // Kinds 1, 2, 7, 10, 11 and 14 repeat kind 0's registration for their own view model,
            // without the immediate check.
            1 -> {
                val viewModel = second as OverviewViewModel
                val observer = LifecycleObserverLambda(viewModel, 1)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposeObserverLambda(1, owner, observer)
            }
            2 -> {
                val viewModel = second as SetupViewModel
                val observer = LifecycleObserverLambda(viewModel, 4)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposeObserverLambda(4, owner, observer)
            }
            // Language choice during setup: arg is the chosen AppLanguage, and the change runs in
            // the view model's scope with a callback bound to the passed context.
            3 -> {
                val choice = arg as AppLanguage
                val context = second as Context
                val onApplied = ContextLambda(context, 8)
                val viewModel = first as SetupViewModel
                viewModel.viewModelScope.launch(block = LanguageChoiceTask(viewModel, choice, onApplied))
                Unit
            }
            // Keys, content types and rows are all built over the same entries list, and items is
            // given only its size. So each row receives an index and reads the entry at that index
            // itself, which keeps count, key and row aligned.
            4 -> {
                val scope = arg as LazyListScope
                val keySelector = KeyLambda(17)
                val entries = first as List<*>
                val size = entries.size
                val key = ItemKeyLambda(7, keySelector, entries)
                val contentType = ContentTypeLambda(entries, 1)
                val viewModel = second as SetupViewModel
                scope.items(
                    size, key, contentType,
                    composableLambdaInstance(-632812321, true, SetupItemRowLambda(entries, viewModel, 0))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            5 -> {
                val form = arg as ProfileForm
                val profileId = (first as SetupViewModel).profileId
                val entry = second as SetupEntry
                val title = entry.title
                val extra = entry.extra
                // The result takes profileId from the view model and every other field shown here
                // from the entry; fields not named keep the form's own values.
                form.copy(
                    profileId = profileId,
                    title = title,
                    subtitle = entry.subtitle,
                    value = entry.value,
                    detail = entry.detail,
                    extra = extra,
                )
            }
            6 -> {
                (first as HandlerContext).handler.removeCallbacks(second as Runnable)
                Unit
            }
            7 -> {
                val viewModel = second as FamilyViewModel
                val observer = LifecycleObserverLambda(viewModel, 5)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposeObserverLambda(5, owner, observer)
            }
            8 -> {
                val plan = arg as BillingPlanDto
                val activity = first as MainActivity?
                if (activity != null) {
                    val viewModel = second as BillingViewModel
                    if (!viewModel.uiState.value.isPurchasing) {
                        viewModel.viewModelScope.launch(block = PurchaseTask(viewModel, plan, activity))
                    }
                }
                Unit
            }
            9 -> {
                val checked = arg as Boolean
                val selectedIds = first as MutableSet<Any?>
                val child = second as ChildDto
                // true adds child.id and false removes it. Since this is a set, adding an id
                // already present or removing an absent one leaves it unchanged.
                if (checked) {
                    selectedIds.add(child.id)
                } else {
                    selectedIds.remove(child.id)
                }
                Unit
            }
            10 -> {
                val viewModel = second as RulesViewModel
                val observer = LifecycleObserverLambda(viewModel, 6)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposeObserverLambda(6, owner, observer)
            }
            11 -> {
                val viewModel = second as RuleDetailViewModel
                val observer = LifecycleObserverLambda(viewModel, 7)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposeObserverLambda(7, owner, observer)
            }
            12 -> {
                val owner = (second as MutexImpl.CancellableContinuationWithOwner).owner
                (first as MutexImpl).unlock(owner)
                Unit
            }
            13 -> {
                val scope = arg as LazyListScope
                val rows = first as List<*>
                // One header item comes first, then one row per element of rows, keyed and typed
                // by index. The same State is passed to every row.
                scope.item(
                    content = composableLambdaInstance(-305148098, true, FamilyHeaderLambda(rows, 2))
                        as @Composable LazyItemScope.() -> Unit
                )
                val keySelector = ReportKeyLambda(2)
                val size = rows.size
                val key = ItemKeyLambda(17, keySelector, rows)
                val contentType = ContentTypeLambda(rows, 9)
                val state = second as State<*>
                scope.items(
                    size, key, contentType,
                    composableLambdaInstance(-632812321, true, UsageRowLambda(rows, state, 0))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            14 -> {
                val viewModel = second as UsageViewModel
                val observer = LifecycleObserverLambda(viewModel, 8)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposeObserverLambda(9, owner, observer)
            }
            15 -> {
                val choice = arg as AppLanguage
                val viewModel = first as SettingsViewModel
                val store = viewModel.languageStore
                // The choice is set in memory and written with commit, which is synchronous unlike
                // apply, so it is stored before any recreate below. It is then mirrored into the
                // view model's state.
                store.current = choice
                store.prefs.edit().putString("selected_language", choice.name).commit()
                viewModel.updateState(ChoiceUpdateLambda(choice, 1))
                // Walks the ContextWrapper chain to find the hosting activity.
                var context = second as Context
                var activity: Activity?
                while (true) {
                    // Any Context that is not a ContextWrapper ends the walk with no activity. An
                    // Activity is itself a ContextWrapper, so it can only be found by the second
                    // test: for a theme wrapper around an activity, the first pass moves to
                    // baseContext and the second returns the activity.
                    if (context !is ContextWrapper) {
                        activity = null
                        break
                    }
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                // With no activity in the chain, the language is still saved but nothing is
                // recreated.
                activity?.recreate()
                Unit
            }
            else -> {
                // Builds four sections, each a header item followed by one SettingsItemLambda
                // item, so the list holds eight items in this order.
                val scope = arg as LazyListScope
                scope.item(content = SettingsHeaders.firstSectionTitle)
                val viewModel = second as SettingsViewModel
                val state = first as SettingsState
                scope.item(
                    content = composableLambdaInstance(-1729788173, true, SettingsItemLambda(state, viewModel, 4))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = SettingsHeaders.secondSectionTitle)
                scope.item(
                    content = composableLambdaInstance(102594037, true, SettingsItemLambda(state, viewModel, 5))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = SettingsHeaders.thirdSectionTitle)
                scope.item(
                    content = composableLambdaInstance(1934976247, true, SettingsItemLambda(state, viewModel, 7))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = SettingsHeaders.fourthSectionTitle)
                scope.item(
                    content = composableLambdaInstance(-527608839, true, SettingsItemLambda(state, viewModel, 8))
                        as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
        }
    }
}
