/*
 * Parses a server response into a list of virtual accounts tagged with the given market crew id.
 * Each entry of the response's data array is read through VirtualAccount.parse.
 */
package ru.zenrenix.www.Storage.VirtualAccount

import org.json.JSONObject

import ru.zenrenix.www.utils.Logger

class VirtualAccounts : ArrayList<VirtualAccount>() {
    @JvmField
    var marketCrewId = ""

    companion object {
        @JvmStatic
        fun parse(data: JSONObject?, marketCrewId: String): VirtualAccounts? {
            var result: VirtualAccounts? = null

            try {
                // A null response returns null without logging. A missing data array or a
                // non-object entry throws and makes the whole result null, while entries that
                // VirtualAccount.parse rejects are only skipped.
                if (data != null) {
                    result = VirtualAccounts()
                    result.marketCrewId = marketCrewId
                    val dataArray = data.getJSONArray("data")

                    for (i in 0 until dataArray.length()) {
                        val jsonResult = dataArray.getJSONObject(i)
                        val account = VirtualAccount.parse(jsonResult)

                        if (account != null)
                            result.add(account)
                    }
                }
            } catch (e: Exception) {
                result = null
                Logger.error(e)
            }

            return result
        }
    }
}
