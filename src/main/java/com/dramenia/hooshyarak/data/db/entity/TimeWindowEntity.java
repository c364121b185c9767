/*
 * Holds one time window as a value: its own id, a rule id, a day of week, and start and end
 * minutes of the day, with equality, hashing and text built from all five fields.
 */
package com.dramenia.hooshyarak.data.db.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TimeWindowEntity {

    public final long id;
    public final int dayOfWeek;

    /**
     * Both minute fields are stored as given: no range check and no start-before-end check is
     * made, so a window that crosses midnight or an out-of-range value is kept unchanged.
     */
    public final int endMinuteOfDay;
    public final int startMinuteOfDay;

    public final long ruleId;

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the argument must be a
        // TimeWindowEntity with all five fields equal, so two windows differing only in id are not
        // equal.
        if (this != obj) {
            if (obj instanceof TimeWindowEntity) {
                TimeWindowEntity timeWindowEntity = (TimeWindowEntity) obj;
                if (this.id == timeWindowEntity.id && this.ruleId == timeWindowEntity.ruleId && this.dayOfWeek == timeWindowEntity.dayOfWeek && this.startMinuteOfDay == timeWindowEntity.startMinuteOfDay && this.endMinuteOfDay == timeWindowEntity.endMinuteOfDay) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields used by equals with factor 31, so equal objects hash equally; for
        // example id 1, ruleId 2 and other fields 0 give 1, then 33, 1023, 31713 and finally
        // 983103.
        int result = Long.hashCode(this.id);
        result = result * 31 + Long.hashCode(this.ruleId);
        result = result * 31 + Integer.hashCode(this.dayOfWeek);
        result = result * 31 + Integer.hashCode(this.startMinuteOfDay);
        return result * 31 + Integer.hashCode(this.endMinuteOfDay);
    }

    @Override
    public final String toString() {
        return "TimeWindowEntity(id=" + this.id + ", ruleId=" + this.ruleId + ", dayOfWeek=" + this.dayOfWeek
                + ", startMinuteOfDay=" + this.startMinuteOfDay + ", endMinuteOfDay=" + this.endMinuteOfDay + ")";
    }

    /**
     * Takes ruleId second, not in the order the fields are declared; toString lists the fields in
     * this same order.
     */
    public TimeWindowEntity(long id, long ruleId, int dayOfWeek, int startMinuteOfDay, int endMinuteOfDay) {
        this.id = id;
        this.ruleId = ruleId;
        this.dayOfWeek = dayOfWeek;
        this.startMinuteOfDay = startMinuteOfDay;
        this.endMinuteOfDay = endMinuteOfDay;
    }
}
