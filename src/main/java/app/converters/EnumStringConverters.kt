/*
 * Room type converters that store four enums as their constant names and read them back, so entity
 * fields of these enum types persist as text columns.
 */
package app.converters

import androidx.room.TypeConverter
import app.model2.AppCategory
import app.model2.EventType
import app.model2.OverrideKind
import app.model2.RuleMode

class EnumStringConverters {
    @TypeConverter
    fun ruleModeToString(value: RuleMode): String = value.name

    @TypeConverter
    fun stringToRuleMode(value: String): RuleMode = RuleMode.valueOf(value)

    @TypeConverter
    fun appCategoryToString(value: AppCategory): String = value.name

    @TypeConverter
    fun stringToAppCategory(value: String): AppCategory =
        AppCategory.fromString(value)

    @TypeConverter
    fun eventTypeToString(value: EventType): String = value.name

    @TypeConverter
    fun stringToEventType(value: String): EventType = EventType.valueOf(value)
    @TypeConverter
    fun overrideTypeToString(value: OverrideKind): String = value.name

    @TypeConverter
    fun stringToOverrideType(value: String): OverrideKind = OverrideKind.valueOf(value)
}
