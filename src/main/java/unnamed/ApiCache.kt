package unnamed

import org.json.JSONObject

/**
 * Replies of API calls kept in memory, by path and parameters, so that a screen opened again shows
 * them without a request. Logout clears it.
 */
object ApiCache {
    private val cache = HashMap<String, HashMap<String, JSONObject>>()

    private fun key(params: Map<*, *>?): String =
        params?.entries?.map { "${it.key}=${it.value}" }?.sorted()?.joinToString("&") ?: ""

    @Synchronized
    fun getCache(path: String, params: Map<*, *>?): JSONObject? = cache[path]?.get(key(params))

    @Synchronized
    fun putCache(path: String, params: Map<*, *>?, data: JSONObject?) {
        if (data == null) return
        cache.getOrPut(path) { HashMap() }[key(params)] = data
    }

    fun get(path: String, params: Map<*, *>?): JSONObject? = getCache(path, params)

    fun save(path: String, params: Map<*, *>?, data: JSONObject?) = putCache(path, params, data)

    @Synchronized
    fun remove(path: String, params: Map<*, *>?) {
        cache[path]?.remove(key(params))
    }

    @Synchronized
    fun removeAll(path: String) {
        cache.remove(path)
    }

    fun clear(path: String) = removeAll(path)

    @Synchronized
    fun clear() {
        cache.clear()
    }
}
