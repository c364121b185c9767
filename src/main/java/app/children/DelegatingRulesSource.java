/*
 * Routes every rules read and write to one of two stores. The store is chosen afresh on each call
 * by asking parentControlManager whether parent control is active: the parent store when it is,
 * the child store otherwise. The caller's continuation is handed straight to the chosen store, so
 * suspension and resumption happen there. Writes with no useful result reduce the store's
 * immediate return to Unit, while lookups and saveAppRule pass the store's result back untouched.
 */
package app.children;

import app.model2.AppRule;
import app.model2.GlobalRules;
import app.model2.RuleMode;
import app.service.ArchiveRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingRulesSource implements ArchiveRepository {
    /**
     * Consulted on every call, so switching parent control on or off affects the next call, while
     * a call already under way stays with the store it started on.
     */
    public final ParentControlPolicy parentControlManager;
    public final ArchiveRepository childRulesDataSource;
    /**
     * Typed as RulesRepository rather than ArchiveRepository, but called with the same method
     * names and arguments as childRulesDataSource.
     */
    public final RulesRepository parentRulesDataSource;

    public DelegatingRulesSource(ParentControlPolicy rulesPolicy, ArchiveRepository childRulesDataSource, RulesRepository parentRulesDataSource) {
        this.parentControlManager = rulesPolicy;
        this.childRulesDataSource = childRulesDataSource;
        this.parentRulesDataSource = parentRulesDataSource;
    }

    @Override // app.service.ArchiveRepository
    public final Object deleteAppRule(long profileId, String packageName, Continuation interceptedContinuation) {
        boolean zIsParentControlActive = this.parentControlManager.isParentControlActive();
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED must be returned as is so the caller suspends; any other immediate
        // value is replaced with Unit. After a real suspension the store resumes the passed
        // continuation itself, so this mapping does not apply then.
        if (zIsParentControlActive) {
            Object objDeleteRule = this.parentRulesDataSource.deleteAppRule(profileId, packageName, interceptedContinuation);
            return objDeleteRule == coroutineSingletons ? objDeleteRule : unit;
        }
        Object objDeleteRule2 = this.childRulesDataSource.deleteAppRule(profileId, packageName, interceptedContinuation);
        return objDeleteRule2 == coroutineSingletons ? objDeleteRule2 : unit;
    }

    /**
     * Lookups return the selected store's value unchanged, including COROUTINE_SUSPENDED, so the
     * caller receives whatever that store produces.
     */
    @Override // app.service.ArchiveRepository
    public final Object getAppRule(long profileId, String packageName, Continuation interceptedContinuation) {
        if (this.parentControlManager.isParentControlActive()) {
            return this.parentRulesDataSource.getAppRule(profileId, packageName, interceptedContinuation);
        }
        return this.childRulesDataSource.getAppRule(profileId, packageName, interceptedContinuation);
    }

    @Override // app.service.ArchiveRepository
    public final Object getGlobalRule(long profileId, Continuation interceptedContinuation) {
        if (this.parentControlManager.isParentControlActive()) {
            return this.parentRulesDataSource.getGlobalRule(profileId, interceptedContinuation);
        }
        return this.childRulesDataSource.getGlobalRule(profileId, interceptedContinuation);
    }

    @Override // app.service.ArchiveRepository
    public final Object getAppRules(long profileId, Continuation interceptedContinuation) {
        if (this.parentControlManager.isParentControlActive()) {
            return this.parentRulesDataSource.getAppRules(profileId, interceptedContinuation);
        }
        return this.childRulesDataSource.getAppRules(profileId, interceptedContinuation);
    }

    /**
     * Same routing and Unit mapping as deleteAppRule: whatever non-suspended value the store
     * returns, the caller sees Unit.
     */
    @Override // app.service.ArchiveRepository
    public final Object setAppCategory(long profileId, String packageName, RuleMode ruleMode, Continuation continuation) {
        boolean zIsParentControlActive = this.parentControlManager.isParentControlActive();
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (zIsParentControlActive) {
            Object objSaveRule = this.parentRulesDataSource.setAppCategory(profileId, packageName, ruleMode, continuation);
            return objSaveRule == coroutineSingletons ? objSaveRule : unit;
        }
        Object objSaveRule2 = this.childRulesDataSource.setAppCategory(profileId, packageName, ruleMode, continuation);
        return objSaveRule2 == coroutineSingletons ? objSaveRule2 : unit;
    }

    /**
     * Unlike the other writes, the store's immediate result is returned as is rather than mapped
     * to Unit, so callers may receive a value from saveAppRule.
     */
    @Override // app.service.ArchiveRepository
    public final Object saveAppRule(AppRule appRule, Continuation interceptedContinuation) {
        if (this.parentControlManager.isParentControlActive()) {
            return this.parentRulesDataSource.saveAppRule(appRule, interceptedContinuation);
        }
        return this.childRulesDataSource.saveAppRule(appRule, interceptedContinuation);
    }

    /**
     * Same pattern as deleteAppRule: the whole GlobalRules object goes to the selected store, and
     * a non-suspended result becomes Unit.
     */
    @Override // app.service.ArchiveRepository
    public final Object setGlobalRule(GlobalRules globalRules, Continuation interceptedContinuation) {
        boolean zIsParentControlActive = this.parentControlManager.isParentControlActive();
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (zIsParentControlActive) {
            Object objPutSettings = this.parentRulesDataSource.setGlobalRule(globalRules, interceptedContinuation);
            return objPutSettings == coroutineSingletons ? objPutSettings : unit;
        }
        Object objPutSettings2 = this.childRulesDataSource.setGlobalRule(globalRules, interceptedContinuation);
        return objPutSettings2 == coroutineSingletons ? objPutSettings2 : unit;
    }
}
