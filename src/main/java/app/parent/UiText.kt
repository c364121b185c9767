/*
 * Groups R.string ids into nested objects by section, so callers write
 * UiText.Controls.BedtimeTitle rather than the raw id. @StringRes lets lint check each use as a
 * string resource.
 */
package app.parent

import androidx.annotation.StringRes
import app.R

/** String resources that the parent screens name by their section. */
internal object UiText {
    object Controls {
        @StringRes val BedtimeTitle = R.string.controls_bedtime_title
        @StringRes val BedtimeDesc = R.string.controls_bedtime_desc
    }

    object AppsList {
        @StringRes val ScopeFilters = R.string.search_and_filter
        @StringRes val SectionAudience = R.string.apps_filter_rule_header
        @StringRes val FilterGroupsTitle = R.string.apps_filter_category_header
    }

    object Global {
        @StringRes val Working = R.string.apps_filter_type_header
    }
}
