package unnamed

/**
 * The times that the mall's red dots were last seen, sent with the init request so that the
 * server reports only newer items: the mall's click time ("ClickMall", seconds) as "mall_time".
 */
object MallRedDotCache {
    fun getCreateTimes(): Map<String, Long> {
        val clickMall = PrefsUtil.get(null, "ClickMall", 0L)
        return if (clickMall > 0) mapOf("mall_time" to clickMall) else emptyMap()
    }
}
