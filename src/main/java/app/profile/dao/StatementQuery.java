/*
 * A reusable Room statement whose SQL comes from a variant number. Variants 0 to 11 delete or
 * update app_rules, event_log, overrides, profiles, time_windows and usage_sessions rows, and 12
 * onward act on the SystemIdInfo, WorkProgress and workspec tables. SharedSQLiteStatement builds
 * createQuery() once and hands the compiled statement out through acquire and release. Callers
 * bind the ? placeholders left to right before executing.
 */
package app.profile.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StatementQuery extends SharedSQLiteStatement {
    /**
     * Fixed at construction; any value above 28 falls through to the last_enqueue_time update.
     */
    public final int variant;

    public StatementQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM app_rules WHERE profileId = ? AND packageName = ?";
            case 1:
                return "DELETE FROM event_log WHERE timestamp < ?";
            case 2:
                return "DELETE FROM overrides WHERE id = ?";
            case 3:
                return "DELETE FROM overrides WHERE expiresAtEpochMs <= ?";
            case 4:
                return "UPDATE profiles SET remoteId = ? WHERE id = ?";
            case 5:
                return "UPDATE profiles SET name = ? WHERE id = ?";
            case 6:
                // This takes no placeholder and touches every profile, so running it before
                // variant 7 leaves at most one profile with isActive = 1.
                return "UPDATE profiles SET isActive = 0";
            case 7:
                return "UPDATE profiles SET isActive = 1 WHERE id = ?";
            case 8:
                return "DELETE FROM profiles WHERE id = ?";
            case 9:
                return "DELETE FROM time_windows WHERE ruleId = ?";
            case 10:
                return "UPDATE usage_sessions SET endEpochMs = ? WHERE id = ?";
            case 11:
                return "DELETE FROM usage_sessions WHERE dateKey < ?";
            case 12:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 13:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 14:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 15:
                return "DELETE FROM WorkProgress";
            case 16:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 17:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 18:
                // 9223372036854775807 is Long.MAX_VALUE; a row changes only when both the id and
                // the bound generation match, so a mismatched generation updates nothing.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 19:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 20:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 21:
                // A row in state 2, 3 or 5 is deleted only when no dependency row names it as
                // prerequisite of work outside those states; the COUNT(*)=0 subquery is evaluated
                // for each candidate row.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 22:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 23:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 24:
                return "DELETE FROM workspec WHERE id=?";
            case 25:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 26:
                // stop_reason is computed from the state before this update, because SET
                // expressions see the old row: 1 if the state was 1, else -256, and then state
                // becomes 5.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 27:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 28:
                return "UPDATE workspec SET output=? WHERE id=?";
            default:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
        }
    }
}
