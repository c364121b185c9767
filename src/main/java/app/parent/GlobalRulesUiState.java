/*
 * Immutable snapshot of the rules screen: flags and minute values for the total limit, bedtime
 * window, breaks, category quotas and feature availability, plus loading and saved status. Callers
 * never change an instance; they build a new one with copy$default, whose bit mask says which
 * fields to keep from the current state. equals and hashCode cover all nineteen fields, and
 * compareAndSet on a MutableStateFlow uses equals to match the expected value.
 */
package app.parent;

import app.hash.HashHelper;

public final class GlobalRulesUiState {
    public final boolean loading;
    public final boolean totalLimitEnabled;
    public final int totalLimitMinutes;
    public final boolean bedtimeEnabled;
    /**
     * Bedtime start and end are stored as plain minute counts; nothing in this class checks their
     * range or that start comes before end.
     */
    public final int bedtimeStartMinute;
    public final int bedtimeEndMinute;
    public final boolean breakEnabled;
    public final boolean breaksAllowed;
    public final boolean categoryAllowed;
    /**
     * May be null; hashCode counts null as 0 and toString prints it as null.
     */
    public final GroupMode premiumBlock;
    public final int breakEveryMinutes;
    public final int breakDurationMinutes;
    public final boolean categoryEnabled;
    public final int entertainmentQuotaMinutes;
    public final int requiredEducationMinutes;
    public final boolean educationalAlwaysAvailable;
    public final boolean countEducationDuringEntertainment;
    public final boolean treatUncategorizedAsEntertainment;
    public final boolean saved;

    /**
     * Arguments follow the field order exactly. Their names give no hint of meaning, so swapping
     * two booleans or two ints still compiles.
     */
    public GlobalRulesUiState(boolean z, boolean z2, int i, boolean z3, int i2, int i3, boolean z4, boolean z5, boolean z6, GroupMode premiumBlock, int i4, int i5, boolean z7, int i6, int i7, boolean z8, boolean z9, boolean z10, boolean z11) {
        this.loading = z;
        this.totalLimitEnabled = z2;
        this.totalLimitMinutes = i;
        this.bedtimeEnabled = z3;
        this.bedtimeStartMinute = i2;
        this.bedtimeEndMinute = i3;
        this.breakEnabled = z4;
        this.breaksAllowed = z5;
        this.categoryAllowed = z6;
        this.premiumBlock = premiumBlock;
        this.breakEveryMinutes = i4;
        this.breakDurationMinutes = i5;
        this.categoryEnabled = z7;
        this.entertainmentQuotaMinutes = i6;
        this.requiredEducationMinutes = i7;
        this.educationalAlwaysAvailable = z8;
        this.countEducationDuringEntertainment = z9;
        this.treatUncategorizedAsEntertainment = z10;
        this.saved = z11;
    }

    // Each set bit in the mask keeps the current value; loading falls back to false.
    public static GlobalRulesUiState copy$default(GlobalRulesUiState state, boolean z2, int i, boolean z3, int i2, int i3, boolean z4, boolean z5, boolean z6, GroupMode premiumBlock, int i4, int i5, boolean z7, int i6, int i7, boolean z8, boolean z9, boolean z10, boolean z11, int i8) {
        boolean zLoading = (i8 & 1) != 0 ? state.loading : false;
        // Parameters are shifted by one against the fields, because loading has no parameter. z2
        // feeds totalLimitEnabled under bit 2, i feeds totalLimitMinutes under bit 4, and so on up
        // to z11 and saved under bit 262144.
        boolean zTotalLimitEnabled = (i8 & 2) != 0 ? state.totalLimitEnabled : z2;
        int iTotalLimitMinutes = (i8 & 4) != 0 ? state.totalLimitMinutes : i;
        boolean zBedtimeEnabled = (i8 & 8) != 0 ? state.bedtimeEnabled : z3;
        // Example: mask 0 keeps nothing, so the result has loading false and takes every value
        // from the parameters. Mask 524287, with all nineteen bits set, copies every field and
        // yields a state equal to the input.
        int iBedtimeStartMinute = (i8 & 16) != 0 ? state.bedtimeStartMinute : i2;
        int iBedtimeEndMinute = (i8 & 32) != 0 ? state.bedtimeEndMinute : i3;
        boolean zBreakEnabled = (i8 & 64) != 0 ? state.breakEnabled : z4;
        boolean zBreaksAllowed = (i8 & 128) != 0 ? state.breaksAllowed : z5;
        boolean zCategoryAllowed = (i8 & 256) != 0 ? state.categoryAllowed : z6;
        GroupMode groupModePremiumBlock = (i8 & 512) != 0 ? state.premiumBlock : premiumBlock;
        int iBreakEveryMinutes = (i8 & 1024) != 0 ? state.breakEveryMinutes : i4;
        int iBreakDurationMinutes = (i8 & 2048) != 0 ? state.breakDurationMinutes : i5;
        boolean zCategoryEnabled = (i8 & 4096) != 0 ? state.categoryEnabled : z7;
        int iEntertainmentQuotaMinutes = (i8 & 8192) != 0 ? state.entertainmentQuotaMinutes : i6;
        int iRequiredEducationMinutes = (i8 & 16384) != 0 ? state.requiredEducationMinutes : i7;
        boolean zEducationalAlwaysAvailable = (i8 & 32768) != 0 ? state.educationalAlwaysAvailable : z8;
        boolean zCountEducationDuringEntertainment = (i8 & 65536) != 0 ? state.countEducationDuringEntertainment : z9;
        boolean zTreatUncategorizedAsEntertainment = (131072 & i8) != 0 ? state.treatUncategorizedAsEntertainment : z10;
        boolean zSaved = (i8 & 262144) != 0 ? state.saved : z11;
        // Throws NullPointerException for a null state, even when a zero mask read none of its
        // fields.
        state.getClass();
        return new GlobalRulesUiState(zLoading, zTotalLimitEnabled, iTotalLimitMinutes, zBedtimeEnabled, iBedtimeStartMinute, iBedtimeEndMinute, zBreakEnabled, zBreaksAllowed, zCategoryAllowed, groupModePremiumBlock, iBreakEveryMinutes, iBreakDurationMinutes, zCategoryEnabled, iEntertainmentQuotaMinutes, iRequiredEducationMinutes, zEducationalAlwaysAvailable, zCountEducationDuringEntertainment, zTreatUncategorizedAsEntertainment, zSaved);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlobalRulesUiState)) {
            return false;
        }
        GlobalRulesUiState other = (GlobalRulesUiState) obj;
        // premiumBlock is compared with ==, so it matches only the same GroupMode instance or two
        // nulls. Every other field is a primitive compared by value.
        return this.loading == other.loading && this.totalLimitEnabled == other.totalLimitEnabled && this.totalLimitMinutes == other.totalLimitMinutes && this.bedtimeEnabled == other.bedtimeEnabled && this.bedtimeStartMinute == other.bedtimeStartMinute && this.bedtimeEndMinute == other.bedtimeEndMinute && this.breakEnabled == other.breakEnabled && this.breaksAllowed == other.breaksAllowed && this.categoryAllowed == other.categoryAllowed && this.premiumBlock == other.premiumBlock && this.breakEveryMinutes == other.breakEveryMinutes && this.breakDurationMinutes == other.breakDurationMinutes && this.categoryEnabled == other.categoryEnabled && this.entertainmentQuotaMinutes == other.entertainmentQuotaMinutes && this.requiredEducationMinutes == other.requiredEducationMinutes && this.educationalAlwaysAvailable == other.educationalAlwaysAvailable && this.countEducationDuringEntertainment == other.countEducationDuringEntertainment && this.treatUncategorizedAsEntertainment == other.treatUncategorizedAsEntertainment && this.saved == other.saved;
    }

    public final int hashCode() {
        // Folds the fields in the same order as equals, passing the running value and 31 to
        // HashHelper at each step. saved is added last without a further multiply.
        int i = Boolean.hashCode(this.loading) * 31;
        int iF = HashHelper.hashBoolean(this.totalLimitEnabled, i, 31);
        int iC = HashHelper.hashInt(this.totalLimitMinutes, iF, 31);
        int iF2 = HashHelper.hashBoolean(this.bedtimeEnabled, iC, 31);
        int iC2 = HashHelper.hashInt(this.bedtimeStartMinute, iF2, 31);
        int iC3 = HashHelper.hashInt(this.bedtimeEndMinute, iC2, 31);
        int iF3 = HashHelper.hashBoolean(this.breakEnabled, iC3, 31);
        int iF4 = HashHelper.hashBoolean(this.breaksAllowed, iF3, 31);
        int iF5 = HashHelper.hashBoolean(this.categoryAllowed, iF4, 31);
        GroupMode groupMode = this.premiumBlock;
        int i2 = (iF5 + (groupMode == null ? 0 : groupMode.hashCode())) * 31;
        int iC4 = HashHelper.hashInt(this.breakEveryMinutes, i2, 31);
        int iC5 = HashHelper.hashInt(this.breakDurationMinutes, iC4, 31);
        int iF6 = HashHelper.hashBoolean(this.categoryEnabled, iC5, 31);
        int iC6 = HashHelper.hashInt(this.entertainmentQuotaMinutes, iF6, 31);
        int iC7 = HashHelper.hashInt(this.requiredEducationMinutes, iC6, 31);
        int iF7 = HashHelper.hashBoolean(this.educationalAlwaysAvailable, iC7, 31);
        int iF8 = HashHelper.hashBoolean(this.countEducationDuringEntertainment, iF7, 31);
        int iF9 = HashHelper.hashBoolean(this.treatUncategorizedAsEntertainment, iF8, 31);
        return Boolean.hashCode(this.saved) + iF9;
    }

    public final String toString() {
        // Prints every field by name in declaration order.
        return "GlobalRulesUiState(loading=" + this.loading + ", totalLimitEnabled=" + this.totalLimitEnabled + ", totalLimitMinutes=" + this.totalLimitMinutes + ", bedtimeEnabled=" + this.bedtimeEnabled + ", bedtimeStartMinute=" + this.bedtimeStartMinute + ", bedtimeEndMinute=" + this.bedtimeEndMinute + ", breakEnabled=" + this.breakEnabled + ", breaksAllowed=" + this.breaksAllowed + ", categoryAllowed=" + this.categoryAllowed + ", premiumBlock=" + this.premiumBlock + ", breakEveryMinutes=" + this.breakEveryMinutes + ", breakDurationMinutes=" + this.breakDurationMinutes + ", categoryEnabled=" + this.categoryEnabled + ", entertainmentQuotaMinutes=" + this.entertainmentQuotaMinutes + ", requiredEducationMinutes=" + this.requiredEducationMinutes + ", educationalAlwaysAvailable=" + this.educationalAlwaysAvailable + ", countEducationDuringEntertainment=" + this.countEducationDuringEntertainment + ", treatUncategorizedAsEntertainment=" + this.treatUncategorizedAsEntertainment + ", saved=" + this.saved + ")";
    }
}
