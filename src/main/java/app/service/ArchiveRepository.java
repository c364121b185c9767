package app.service;

import app.model2.AppRule;
import app.model2.GlobalRules;
import app.model2.RuleMode;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * App rules and global rules of a profile (AppRuleRepositoryImpl). A rule is found by profile id
 * and package name.
 */
public interface ArchiveRepository {
    Object setAppCategory(long profileId, String packageName, RuleMode mode, Continuation<? super Unit> continuation);

    Object getAppRules(long profileId, Continuation<? super List<AppRule>> continuation);

    Object saveAppRule(AppRule appRule, Continuation<? super Long> continuation);

    Object getGlobalRule(long profileId, Continuation<? super GlobalRules> continuation);

    Object setGlobalRule(GlobalRules globalRules, Continuation<? super Unit> continuation);

    Object deleteAppRule(long profileId, String packageName, Continuation<? super Unit> continuation);

    Object getAppRule(long profileId, String packageName, Continuation<? super AppRule> continuation);
}
