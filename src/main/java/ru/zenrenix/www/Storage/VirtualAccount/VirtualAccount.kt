/*
 * Builds a virtual account record from one JSON object: the id at the top level and two flags
 * inside a nested attributes object. Any malformed object yields null rather than a half-filled
 * record.
 */
package ru.zenrenix.www.Storage.VirtualAccount

import org.json.JSONObject

import ru.zenrenix.www.utils.Logger

class VirtualAccount {
    @JvmField
    var id = ""
    @JvmField
    var enabled = false
    @JvmField
    var cardCubLiteEnabled = false

    companion object {
        private const val API_ID = "id"
        private const val API_ATTRIBUTES = "attributes"

        private const val API_ENABLED = "enabled"
        private const val API_CARD_CUB_LITE_ENABLED = "bisys_card_cub_lite_enabled"

        @JvmStatic
        fun parse(data: JSONObject?): VirtualAccount? {
            if (data == null) return null
            var result: VirtualAccount? = null

            try {
                result = VirtualAccount()

                // The id and the attributes object are required. getString and getJSONObject throw
                // when either is missing, and the catch then logs the error and returns null.
                result.id = data.getString(API_ID)

                val attributes = data.getJSONObject(API_ATTRIBUTES)

                // isNull is true both for an absent key and for JSON null, so either case leaves
                // the flag at its default false.
                if (!attributes.isNull(API_ENABLED))
                    result.enabled = attributes.getBoolean(API_ENABLED)

                if (!attributes.isNull(API_CARD_CUB_LITE_ENABLED))
                    result.cardCubLiteEnabled = attributes.getBoolean(API_CARD_CUB_LITE_ENABLED)
            } catch (e: Exception) {
                result = null
                Logger.error(e)
            }

            return result
        }
    }
}
