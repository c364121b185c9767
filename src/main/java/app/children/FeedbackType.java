package app.children;

import app.model2.AppRule;
import app.model2.GlobalRules;
import app.model2.RuleMode;
import app.service.ArchiveRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Routes every rule and settings call to the parent or the child data source, choosing again on
 * each call from the parent-control state.
 */
public final class FeedbackType implements ArchiveRepository {
    public final ParentControlPolicy parentControlManager;
    public final ArchiveRepository childRulesDataSource;
    public final RulesRepository parentRulesDataSource;

    public FeedbackType(ParentControlPolicy rulesPolicy, ArchiveRepository childRulesDataSource, RulesRepository parentRulesDataSource) {
        this.parentControlManager = rulesPolicy;
        this.childRulesDataSource = childRulesDataSource;
        this.parentRulesDataSource = parentRulesDataSource;
    }

    @Override // app.service.ArchiveRepository
    public final Object deleteRule(long j, ContinuationImpl interceptedContinuation, String str) {
        // Read once so the whole call uses one source, even if the state changes mid-call.
        boolean zIsParentControlActive = this.parentControlManager.isParentControlActive();
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (zIsParentControlActive) {
            // Only the parent source is touched here; the child source is left unchanged.
            Object objDeleteRule = this.parentRulesDataSource.deleteRule(j, interceptedContinuation, str);
            // COROUTINE_SUSPENDED must pass through unchanged so the caller suspends; any other
            // completed result is reported as Unit.
            return objDeleteRule == coroutineSingletons ? objDeleteRule : unit;
        }
        Object objDeleteRule2 = this.childRulesDataSource.deleteRule(j, interceptedContinuation, str);
        return objDeleteRule2 == coroutineSingletons ? objDeleteRule2 : unit;
    }

    @Override // app.service.ArchiveRepository
    public final Object findRule(long j, ContinuationImpl interceptedContinuation, String str) {
        if (this.parentControlManager.isParentControlActive()) {
            // Unlike the write methods, reads return the source's result as is, so the found rule
            // or null reaches the caller.
            return this.parentRulesDataSource.findRule(j, interceptedContinuation, str);
        }
        return this.childRulesDataSource.findRule(j, interceptedContinuation, str);
    }

    @Override // app.service.ArchiveRepository
    public final Object awaitSettings(long j, ContinuationImpl interceptedContinuation) {
        // The same id is passed to either source, so both must accept the same id space.
        if (this.parentControlManager.isParentControlActive()) {
            return this.parentRulesDataSource.awaitSettings(j, interceptedContinuation);
        }
        return this.childRulesDataSource.awaitSettings(j, interceptedContinuation);
    }

    @Override // app.service.ArchiveRepository
    public final Object readRules(long j, ContinuationImpl interceptedContinuation) {
        if (this.parentControlManager.isParentControlActive()) {
            return this.parentRulesDataSource.readRules(j, interceptedContinuation);
        }
        return this.childRulesDataSource.readRules(j, interceptedContinuation);
    }

    @Override // app.service.ArchiveRepository
    public final Object saveRule(long j, String str, RuleMode ruleMode, Continuation continuation) {
        boolean zIsParentControlActive = this.parentControlManager.isParentControlActive();
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (zIsParentControlActive) {
            // The Continuation is passed straight to the chosen source; this method adds no
            // suspension point of its own.
            Object objSaveRule = this.parentRulesDataSource.saveRule(j, str, ruleMode, continuation);
            return objSaveRule == coroutineSingletons ? objSaveRule : unit;
        }
        Object objSaveRule2 = this.childRulesDataSource.saveRule(j, str, ruleMode, continuation);
        return objSaveRule2 == coroutineSingletons ? objSaveRule2 : unit;
    }

    @Override // app.service.ArchiveRepository
    public final Object updateRule(AppRule appRule, ContinuationImpl interceptedContinuation) {
        if (this.parentControlManager.isParentControlActive()) {
            return this.parentRulesDataSource.updateRule(appRule, interceptedContinuation);
        }
        return this.childRulesDataSource.updateRule(appRule, interceptedContinuation);
    }

    @Override // app.service.ArchiveRepository
    public final Object putSettings(GlobalRules globalRules, ContinuationImpl interceptedContinuation) {
        boolean zIsParentControlActive = this.parentControlManager.isParentControlActive();
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (zIsParentControlActive) {
            // A completed result is replaced by Unit, so any value the source returns is
            // discarded.
            Object objPutSettings = this.parentRulesDataSource.putSettings(globalRules, interceptedContinuation);
            return objPutSettings == coroutineSingletons ? objPutSettings : unit;
        }
        Object objPutSettings2 = this.childRulesDataSource.putSettings(globalRules, interceptedContinuation);
        return objPutSettings2 == coroutineSingletons ? objPutSettings2 : unit;
    }
}
