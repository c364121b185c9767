/*
 * Turns an update-feed JSON string into UpdateData by walking the parsed JsonElement tree by hand:
 * the root must be an object, it yields the source URLs and the release list, and each release
 * carries its own download links. Missing or null fields fall back to defaults through the
 * JsonObject helpers at the bottom: an empty string, an empty list, false or
 * AppCategoryFilter.Direct. A value of the wrong container type throws instead.
 */
package app.dispatch

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object UpdateParser {
    /**
     * isLenient lets parseToJsonElement accept relaxed JSON, such as unquoted string values.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun parseUpdateData(jsonStr: String): UpdateData {
        val updaObj = json.parseToJsonElement(jsonStr).jsonObject

        // The first key is tried first; the second is read only when the first is missing, null or
        // holds no non-blank strings.
        var urls = updaObj.getStringList("sourceUpdaDatateUrls")
        if (urls.isEmpty()) {
            urls = updaObj.getStringList("sourceUpdateDataUrls")
        }

        val releases = updaObj.getJsonArray("releases").map { releaseElement ->
            val releaseObj = releaseElement.jsonObject

            ReleaseInfo(
                isForceUpdate = releaseObj["isForceUpdate"]?.let { element ->
                    if (element !is JsonNull) {
                        // Any casing of true or false parses strictly. Other text such as "1" or
                        // "yes" reaches the equals fallback and gives false, and an object or
                        // array also gives false.
                        val primitive = element as? JsonPrimitive
                        primitive?.content?.lowercase()?.toBooleanStrictOrNull()
                            ?: primitive?.content?.equals("true", ignoreCase = true)
                            ?: false
                    } else false
                } ?: false,
                version = releaseObj.getString("version"),
                releaseNote = releaseObj.getString("releaseNote"),
                downloadUrls = releaseObj.getJsonArray("downloadUrls").map { urlElement ->
                    val linkObj = urlElement.jsonObject
                    // A numeric value is an entry index, anything else is matched against entry names.
                    val marketContent = (linkObj["apkMarketType"] as? JsonPrimitive)?.content
                    val marketType = if (marketContent == null) {
                        AppCategoryFilter.Direct
                    } else {
                        val index = marketContent.toIntOrNull()
                        if (index == null) {
                            AppCategoryFilter.entries.firstOrNull { it.name.equals(marketContent, ignoreCase = true) }
                                ?: AppCategoryFilter.Direct
                        } else {
                            // For example "0" selects the first entry, while a negative index or
                            // one past the last entry gives Direct, as does a name that matches no
                            // entry.
                            AppCategoryFilter.entries.getOrElse(index) { AppCategoryFilter.Direct }
                        }
                    }

                    UpdateLink(
                        sourceName = linkObj.getString("sourceName"),
                        imageBtnUrl = linkObj.getString("imageBtnUrl"),
                        url = linkObj.getString("url"),
                        apkMarketType = marketType
                    )
                }
            )
        }

        return UpdateData(urls, releases)
    }

    /**
     * Missing keys, JSON null and non-primitive values all give an empty string; a number such as
     * 2 gives its text "2".
     */
    fun JsonObject.getString(key: String): String {
        return this[key]?.let { element ->
            if (element is JsonNull) "" else (element as? JsonPrimitive)?.content
        } ?: ""
    }

    /**
     * Elements are trimmed, and blank or non-primitive ones are dropped, so [" a ", "", 3] gives
     * ["a", "3"].
     */
    fun JsonObject.getStringList(key: String): ArrayList<String> {
        return getJsonArray(key).mapNotNull { element ->
            (element as? JsonPrimitive)?.content?.trim()?.takeIf { it.isNotEmpty() }
        } as ArrayList<String>
    }

    /**
     * A missing key or JSON null gives an empty array. Any other non-array value throws, naming
     * the expected type.
     */
    fun JsonObject.getJsonArray(key: String): JsonArray {
        return when (val element = this[key]) {
            null, is JsonNull -> JsonArray(emptyList())
            else -> element.jsonArray
        }
    }
}
