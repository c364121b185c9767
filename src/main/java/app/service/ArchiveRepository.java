package app.service;

import app.model2.AppRule;
import app.model2.GlobalRules;
import app.model2.RuleMode;

/**
 * Archive and rule storage. renameArchive and updateArchiveNote take the continuation before the
 * string, unlike every other method here.
 */
public interface ArchiveRepository {
    Object archive(long j, String str, RuleMode ruleMode, P1.d_2 continuation);

    Object loadArchive(long j, R1.c_2 continuation);

    Object saveRule(AppRule appRule, R1.c_2 continuation);

    Object deleteRule(long j, R1.c_2 continuation);

    Object saveGlobalRules(GlobalRules globalRules, R1.c_2 continuation);

    Object renameArchive(long j, R1.c_2 continuation, String str);

    Object updateArchiveNote(long j, R1.c_2 continuation, String str);
}
