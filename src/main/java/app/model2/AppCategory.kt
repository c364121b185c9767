package app.model2

/**
 * The category policy's view of an app: educational time can earn entertainment time back.
 * Stored by constant name in app_rules.category.
 */
enum class AppCategory {
    EDUCATIONAL,
    ENTERTAINMENT,
    UNCATEGORIZED;

    companion object {
        /** Reads a stored or received name; a null, blank or unknown name gives UNCATEGORIZED. */
        @JvmStatic
        fun fromString(value: String?): AppCategory =
            entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) } ?: UNCATEGORIZED
    }
}
