/*
 * Holds an optional profile id together with a source string.
 */
package usage.limit

data class ActiveProfileChoice(
	val profileId: String?,
	val source: String,
)
