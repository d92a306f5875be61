/*
 * Keeps per-user click times for shop sub tabs, grouped by type, in a map held in memory and
 * backed by preferences under a key that includes the user id. Every public call runs loadCache
 * first, which reloads from preferences when the map is absent or the user key changed since the
 * last load. saveTime records a time, persists the map and, for the cloth type, also stores the
 * earliest cloth sub tab time. getAllTimes and getMallTimes flatten all types into one map.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.reflect.TypeToken

object ShopTabClickCache {


    /**
     * Maps type to ("<type>_<subType>_time" to time). It is read from prefs on first use for each
     * user key, and kept in memory afterwards.
     */
    private var cacheMap: HashMap<String, HashMap<String, Long>>? = null

    /**
     * The preferences key cacheMap was loaded from, compared against the current key to detect a
     * user change.
     */
    private var cacheKey: String? = null

    fun saveTime(
        type: String,
        subType: String,
        time: Long
    ) {
        loadCache()
        if (!cacheMap!!.containsKey(type)) {
            cacheMap!![type] = HashMap()
        }
        val typeMap = cacheMap!![type] ?: HashMap()
        typeMap[type + "_" + subType + "_time"] = time
        cacheMap!![type] = typeMap
        PrefsUtil.put(getSpKey(), cacheMap)
        if (type == "cloth") {
            val clothTime = getClothTime()
            // Stored under its own per-user key, separate from the sub tab map.
            PrefsUtil.put("ShopCloth${UserUtils.userId2}", clothTime)
        }

        // Saved as a JSON string, the form loadCache parses back.
        PrefsUtil.put(getSpKey(), GsonManager.getGson().toJson(cacheMap))
    }

    fun getAllTimes(): Map<String, Long> {
        var returnMap = emptyMap<String, Long>()
        loadCache()
        cacheMap?.keys?.forEach {
            cacheMap!![it]?.let { typeMap ->
                returnMap = returnMap + typeMap
            }
        }
        return returnMap
    }

    fun getMallTimes(): Map<String, Long> {
        // With no user id, returns an empty map without loading the cache.
        if (TextUtils.isEmpty(UserUtils.userId2)) {
            return HashMap()
        }
        loadCache()
        val returnMap = mutableMapOf<String, Long>()
        cacheMap?.keys?.forEach {
            val typeMap = cacheMap!![it] as Map<String, Long>
            // Each key gains a prefix, so "cloth_hat_time" becomes "mall_cloth_hat_time".
            typeMap.keys.forEach { key ->
                returnMap["mall_${key}"] = typeMap[key]!!
            }
        }
        return returnMap
    }

    /**
     * Switching users changes this key, which makes the next loadCache reload.
     */
    private fun getSpKey(): String {
        return if (!TextUtils.isEmpty(UserUtils.userId2)) {
            "sp_key_shop_sub_tab_click_time_${UserUtils.userId2}"
        } else {
            ""
        }
    }

    private fun loadCache() {
        if (cacheMap == null || cacheKey != getSpKey()) {
            cacheKey = getSpKey()
            val jsonString = PrefsUtil[getSpKey(), ""]
            val type = object : TypeToken<HashMap<String, HashMap<String, Long>>>() {}.type
            cacheMap = GsonManager.getGson().fromJson(jsonString, type)
        }
        // Gson yields null for an empty stored string, so a fresh map is started.
        if (cacheMap == null) {
            cacheMap = HashMap()
        }
    }

    /**
     * Its order decides which sub tabs getClothTime looks at before it stops.
     */
    var clothSubTypes: MutableList<String> = ArrayList()
        private set

    // Earliest click time over the cloth sub tabs, stopping at the first sub tab without a record
    private fun getClothTime(): Long {
        if (!cacheMap!!.containsKey("cloth")) return 0
        val typeMap = cacheMap!!["cloth"]
        // With sub types [a, b, c], times 5 and 3 for a and b and no record for c, the result is
        // 3. An empty list gives 0.
        var oldestTime = 0L
        var isFirst = true
        for (i in clothSubTypes.indices) {
            val key = "cloth_${clothSubTypes[i]}_time"
            if (!typeMap!!.containsKey(key)) break
            val time = typeMap[key] as Long
            if (isFirst) {
                oldestTime = time
                isFirst = false
            } else {
                if (time < oldestTime) {
                    oldestTime = time
                }
            }
        }
        return oldestTime
    }

}
