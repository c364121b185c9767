package app.parent

/** [GlobalRulesUiState] with the named fields replaced, like a data class's copy. */
fun GlobalRulesUiState.copy(
    loading: Boolean = this.loading,
    totalLimitEnabled: Boolean = this.totalLimitEnabled,
    totalLimitMinutes: Int = this.totalLimitMinutes,
    bedtimeEnabled: Boolean = this.bedtimeEnabled,
    bedtimeStartMinute: Int = this.bedtimeStartMinute,
    bedtimeEndMinute: Int = this.bedtimeEndMinute,
    breakEnabled: Boolean = this.breakEnabled,
    breaksAllowed: Boolean = this.breaksAllowed,
    categoryAllowed: Boolean = this.categoryAllowed,
    premiumBlock: GroupMode? = this.premiumBlock,
    breakEveryMinutes: Int = this.breakEveryMinutes,
    breakDurationMinutes: Int = this.breakDurationMinutes,
    categoryEnabled: Boolean = this.categoryEnabled,
    entertainmentQuotaMinutes: Int = this.entertainmentQuotaMinutes,
    requiredEducationMinutes: Int = this.requiredEducationMinutes,
    educationalAlwaysAvailable: Boolean = this.educationalAlwaysAvailable,
    countEducationDuringEntertainment: Boolean = this.countEducationDuringEntertainment,
    treatUncategorizedAsEntertainment: Boolean = this.treatUncategorizedAsEntertainment,
    saved: Boolean = this.saved,
): GlobalRulesUiState = GlobalRulesUiState(
    loading, totalLimitEnabled, totalLimitMinutes, bedtimeEnabled, bedtimeStartMinute, bedtimeEndMinute,
    breakEnabled, breaksAllowed, categoryAllowed, premiumBlock, breakEveryMinutes, breakDurationMinutes,
    categoryEnabled, entertainmentQuotaMinutes, requiredEducationMinutes, educationalAlwaysAvailable,
    countEducationDuringEntertainment, treatUncategorizedAsEntertainment, saved,
)
