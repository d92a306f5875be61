/*
 * Holds one cloth item read from JSON fields and derives lookups from its zipInfo list.
 * inUseSlots() and zipInfoMap each build their value from zipInfo the first time it is read while
 * empty, then keep it. isExcludeToCloth uses both, plus excludeSlotKind, to decide whether two
 * cloths clash. The class also derives a zip name from the alpha URL and caches a ClothModeSimple.
 */
package com.ralrelio.component.base.model.userPage

import unnamed.GsonManager
import unnamed.JsonField

/**
 * 衣服模块
 */

data class ClothModel(

    @JsonField("id")
    val clothId: String,

    @JsonField("name")
    val name: String,

    @JsonField("slot_kind")
    val slotKind: String = "",

    @JsonField("cloth_kind")
    val kind: String,

    @JsonField("kind_name")
    val kindName: String,

    @JsonField("slots")
    val slots: List<String>,

    /**
     * 正在使用的部件
     */
    @JsonField("in_use_slots")
    private var inUseSlots: List<String>,

    @JsonField("gender")
    val gender: Int,

    /**
     * id 一致，则是同一套
     */
    @JsonField("suit_id")
    val suitId: String,

    /**
     * 装扮等级
     */
    @JsonField("rarity")
    val rarity: Int,

    @JsonField("icon")
    val icon: String,

    @JsonField("zip_url")
    val zipUrl: String,

    @JsonField("zip_url_alpha")
    val zipUrlAlpha: String = "",

    @JsonField("zip_info")
    val zipInfo: List<ClothZipInfoItem>,

    /**
     * 排除的 clothSlotKind 选项
     */
    @JsonField("exclude_slot_kind")
    val excludeSlotKind: List<String> = emptyList(),

    /**
     * 是否旧衣柜
     */
    @JsonField("is_old_wardrobe")
    val isOldWardrobe: Int

) : Wearable() {

    companion object {
        /**
         * 常规
         */
        const val LEVEL_NORMAL = 10

        /**
         * S
         */
        const val LEVEL_S = 20

        /**
         * SP
         */
        const val LEVEL_S_PLUS = 30

        /**
         * SS
         */
        const val LEVEL_SS = 40

        /**
         * SSS
         */
        const val LEVEL_SSS = 50

        const val LEVEL_ACTIVITY = 60
    }

    override fun getWearId(): String {
        return clothId
    }

    override fun wearType(): String {
        return "cloth"
    }

    /**
     * When the parsed list is null or empty, the atta of each zipInfo entry is copied in order and
     * stored in the field, duplicates kept; for example, zipInfo atta "a","b" gives ["a","b"].
     */
    fun inUseSlots(): List<String> {
        if (inUseSlots.isNullOrEmpty()) {
            val value = mutableListOf<String>()
            zipInfo.forEach { item ->
                value.add(item.atta)
            }
            inUseSlots = value
        }
        return inUseSlots
    }

    /**
     * 是否排除当前衣服
     */
    fun isExcludeToCloth(cloth: ClothModel): Boolean {
        // True when the other cloth's slotKind is in this exclude list, or when any slot it uses
        // maps to a non-empty image in this cloth's zipInfoMap. For example, this cloth has {atta
        // "hat", image "h1"} and the other uses ["hat"], so the result is true.
        if (excludeSlotKind.contains(cloth.slotKind)) {
            return true
        }
        cloth.inUseSlots().forEach { kind ->
            if (!zipInfoMap[kind].isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * atta 的服务端图名
     */
    var zipInfoMap: Map<String, String> = mapOf()
        get() {
            if (field == null) {
                field = mapOf()
            }
            // The map is built only while it is empty, so an empty zipInfo leaves it empty. A
            // repeated atta keeps the last image.
            if (field.isNullOrEmpty() && !zipInfo.isNullOrEmpty()) {
                val map = mutableMapOf<String, String>()
                zipInfo.forEach {
                    map[it.atta] = it.image
                }
                field = map
            }
            return field
        }

    val zipName: String
        get() {
            if (zipUrlAlpha.isNullOrEmpty()) {
                return ""
            }
            // Takes the last path segment and drops every ".zip" in it, ignoring case, so
            // ".../abc.ZIP" gives "abc". zipUrl is not used.
            return zipUrlAlpha.split("/").last().replace(".zip", "", true)
        }

    var needDownload = true

    var simpleModel: ClothModeSimple? = null

    fun toSimple(): ClothModeSimple {
        // The cached copy stays accurate because all four fields copied are read-only.
        if (simpleModel == null) {
            simpleModel = ClothModeSimple(clothId, kind, gender, suitId)
        }
        return simpleModel!!
    }

    override fun toString(): String {
        // Serializes through the shared GsonManager instance in place of the data-class default.
        return GsonManager.getInstance().toJson(this)
    }
}
