/*
 * Keeps the current user's owned clothes, the per-kind slot attachments and the new marks for
 * clothes and suits. The clothes and marks are saved to prefs under keys built from the user id
 * and gender. On first access it loads the saved data and then follows the user page LiveData,
 * which feeds updateClothes and the attachment maps. Award paths mark clothes or suits as new,
 * raise the wardrobe red dot and notify the change listener, and the remove methods clear those
 * marks. submitDressUp works out the outfit after adds, exclusions and removals; the cache takes
 * that outfit only when the request succeeds.
 */
package unnamed

import android.content.Context
import com.ralrelio.component.base.model.userPage.ClothModeSimple
import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.SuitModel
import com.ralrelio.xiaodupi.model.AwardClothDetail
import com.ralrelio.xiaodupi.model.AwardModel
import com.ralrelio.xiaodupi.model.event.BuyNewClothesEvent
import com.ralrelio.xiaodupi.model.event.UserClothChangeEvent
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.EventBus

object WardrobeClothCache {
    /** The cache as the Java callers reach it (WardrobeClothCache.instance). */
    @JvmField
    val instance = this
    /**
     * Maps a slot kind to cloth ids. The attachment maps are only merged into here, and reset does
     * not clear them.
     */
    internal val slotAttachments = mutableMapOf<String, List<String>>()
    internal val bodySlotAttachments = mutableMapOf<String, List<String>>()
    /**
     * Owned clothes keyed by cloth id. updateClothes replaces the whole map, and loadLocalData
     * fills it in place.
     */
    private var ownedClothes = mutableMapOf<String, ClothModel>()
    private val dataChanges = MutableLiveData<Any>()
    /**
     * New-cloth marks grouped by suit id. removeNewCloth drops an entry once its set is empty.
     */
    private val newClothesBySuit = mutableMapOf<String, MutableSet<ClothModeSimple>>()
    private val newSuitIds = mutableSetOf<String>()
    /**
     * Arguments are the cloth id, the is-new flag, the suit id and the suit-complete flag. An
     * empty string means there is no cloth or no suit.
     */
    private var clothChangeListener: ((String, Boolean, String, Boolean) -> Unit)? =
        null
    /**
     * Stays true until loadLocalData has read prefs for a non-empty user id. reset sets it back so
     * the next load runs again.
     */
    private var localDataPending = true;

    /**
     * observeForever delivers any current user page at once, so the saved clothes are loaded first
     * and the server list then replaces them through updateClothes.
     */
    init {
        loadLocalData()
        UserManager.instance.userPageLiveData.observeForever(UserPageObserver)
    }

    /**
     * Returns the union of both attachment maps for the kind, or an empty set when neither map has
     * it.
     */
    fun getClothIdsByKind(kind: String): Set<String> {
        val clothIds = mutableSetOf<String>()
        bodySlotAttachments[kind]?.let { clothIds.addAll(it) }
        slotAttachments[kind]?.let { clothIds.addAll(it) }
        return clothIds
    }

    /**
     * An empty list drops every owned cloth; if any were owned, it posts a change event and saves
     * an empty list. The new marks are cleared only in memory, so their saved copies are read back
     * on the next load.
     */
    fun reset() {
        updateClothes(emptyList())
        newClothesBySuit.clear()
        newSuitIds.clear()
        localDataPending = true
    }

    fun submitDressUp(
        context: Context,
        number: Int,
        skeletonId: String,
        addList: List<ClothModel>?,
        removeList: List<ClothModel>?,
        dressed: Boolean,
        callback: ((Throwable?) -> Unit)?
    ) {
        // Works on a copy, so ownedClothes stays unchanged until DressUpResponseObserver hands
        // back the result.
        val tmpDressed = mutableMapOf<String, ClothModel>()
        tmpDressed.putAll(ownedClothes)
        val clothIds = mutableSetOf<String>()
        val excludeIds = mutableSetOf<String>()
        clothIds.addAll(tmpDressed.keys)

        val addMap = mutableMapOf<String, ClothModel>()
        if (addList != null) {
            for (addCloth in addList) {
                clothIds.add(addCloth.clothId)
                addMap[addCloth.clothId] = addCloth
                // When dressed is true, added clothes are taken as they are and no exclusion is
                // checked.
                if (dressed) {
                    continue
                }
                // Exclusion is checked only against clothes owned before this call, not between
                // two added clothes.
                for (dressedCloth in tmpDressed.values) {
                    if (addCloth.clothId == dressedCloth.clothId) {
                        continue
                    }
                    if (!excludeIds.contains(dressedCloth.clothId) && addCloth.isExcludeToCloth(
                            dressedCloth
                        )
                    ) {
                        excludeIds.add(dressedCloth.clothId)
                    }
                }
            }
        }

        // Example: owned {A, B}, add C, where C excludes B. clothIds goes from {A, B, C} to {A,
        // C}, and tmpDressed goes from {A, B, C} to {A, C}.
        clothIds.removeAll(excludeIds)
        tmpDressed.putAll(addMap)
        for (excludedId in excludeIds) {
            tmpDressed.remove(excludedId)
        }

        // Removals run last, so a cloth that is both added and removed ends up absent.
        if (removeList != null) {
            for (removeCloth in removeList) {
                clothIds.remove(removeCloth.clothId)
                tmpDressed.remove(removeCloth.clothId)
            }
        }
        Logger2.log("tmpDressed: ${tmpDressed.size}")
        val params = mutableMapOf<String, Any>()
        // The request carries only ids; tmpDressed holds the models that become the cache on
        // success.
        params["cloth_ids"] = clothIds
        params["number"] = number
        params["skeleton_id"] = skeletonId
        HttpClient.instance.create(PhotoApi::class.java)
            .post(params)
            .applyIoToMain()
            .showLoading(context, true, false)
            .subscribe(DressUpResponseObserver(number, tmpDressed, callback))
    }

    /**
     * Returns early without saving or notifying when the suit has no marks. If the suit exists but
     * the cloth is not in it, the method still saves and notifies.
     */
    fun removeNewCloth(clothModel: ClothModel) {
        if (!newClothesBySuit.containsKey(clothModel.suitId)) {
            return
        }
        val newClothSet = newClothesBySuit[clothModel.suitId]
        for (newClothSimple in newClothSet!!) {
            if (newClothSimple.clothId == clothModel.clothId) {
                newClothesBySuit[clothModel.suitId]?.remove(newClothSimple)
                // Drop the suit entry once it has no new clothes left
                if (newClothesBySuit[clothModel.suitId]?.isEmpty() == true) {
                    newClothesBySuit.remove(clothModel.suitId)
                }
                // Breaking right after the remove stops the loop from iterating a set it has just
                // changed.
                break
            }
        }
        saveNewClothInfo()
        clothChangeListener?.invoke(clothModel.clothId, false, "", false)
    }

    /**
     * Clears a suit's new mark, saves, and tells the listener with an empty cloth id.
     */
    fun removeNewSuit(suitModel: SuitModel) {
        if (!newSuitIds.contains(suitModel.suitId)) {
            return
        }
        newSuitIds.remove(suitModel.suitId)
        saveNewSuitInfo()
        clothChangeListener?.invoke("", false, suitModel.suitId, false)
    }

    /**
     * A "cloth" award adds one simple cloth under its suit, and a complete suit award also marks
     * the suit as new. A "suit" award hands its cloth list to addNewClothes.
     */
    fun addAwards(awards: List<AwardModel>) {
        if (awards.isEmpty()) {
            return
        }
        var isCloth = false
        for (award in awards) {
            if (award.awardType == "cloth") {
                isCloth = true
                // A cloth award with no cloth detail, or one for the other gender, has already set
                // isCloth. The red dot bump and the saves below therefore still run.
                val clothDetail = award.awardInfo as? AwardClothDetail ?: continue
                val currentUser = UserManager.instance.userInfo
                // Only clothes matching the current user's gender are marked as new
                if (currentUser?.gender != clothDetail.gender) {
                    continue
                }
                val suitId = clothDetail.suitId
                if (!newClothesBySuit.containsKey(suitId)) {
                    newClothesBySuit[suitId] = mutableSetOf()
                }
                newClothesBySuit[suitId]?.add(
                    ClothModeSimple(
                        award.awardId,
                        clothDetail.kind,
                        clothDetail.gender,
                        suitId
                    )
                )
                if (clothDetail.isSuit && clothDetail.collectComplete) {
                    newSuitIds.add(suitId)
                }
                // The suit id is only reported when the suit collection is complete
                clothChangeListener?.invoke(
                    award.awardId,
                    true,
                    if (clothDetail.collectComplete) suitId else "",
                    clothDetail.collectComplete
                )
            } else if (award.awardType == "suit") {
                val suitModel = award.awardInfo as SuitModel
                if (!suitModel.clothList.isNullOrEmpty()) {
                    // addNewClothes raises the red dot and saves on its own. When it gets past its
                    // checks, one suit award raises the wardrobe count by two, counting the bump
                    // below.
                    addNewClothes(suitModel.clothList)
                }
                isCloth = true
            }
        }
        // Only lists with at least one cloth or suit award get past this point. The bump adds one
        // per call, not one per award.
        if (!isCloth) {
            return
        }
        TaskRedDotManager.getInstance().apply { setCount(TaskRedDotManager.Type.WARDROBE, getCount(TaskRedDotManager.Type.WARDROBE) + 1) }
        TaskRedDotManager.getInstance()
            .refresh(setOf(TaskRedDotManager.Type.WARDROBE))
        saveNewClothInfo()
        saveNewSuitInfo()
        EventBus.getDefault().post(BuyNewClothesEvent())
    }

    fun setClothChangeListener(listener: (String, Boolean, String, Boolean) -> Unit) {
        clothChangeListener = listener
    }

    /**
     * Looks up each excluded kind only in bodySlotAttachments; slotAttachments is not consulted.
     */
    fun getExcludedClothIds(clothModel: ClothModel): Set<String> {
        if (clothModel.excludeSlotKind.isNullOrEmpty()) {
            return emptySet()
        }
        val clothIds = mutableSetOf<String>()
        for (kind in clothModel.excludeSlotKind) {
            bodySlotAttachments[kind]?.let { clothIds.addAll(it) }
        }
        return clothIds
    }

    fun getDataChanges(): MutableLiveData<Any> {
        return dataChanges
    }

    /**
     * The gender filter uses the current user, and with no user nothing is marked. The red dot
     * still goes up by one even when every cloth is filtered out.
     */
    fun addNewClothes(clothes: List<ClothModel>) {
        if (clothes.isEmpty()) {
            return
        }
        val currentUser = UserManager.instance.userInfo ?: return
        val currentGender = currentUser.gender
        for (model in clothes) {
            val suitId = model.suitId
            if (model.gender != currentGender) {
                continue
            }
            if (!newClothesBySuit.containsKey(suitId)) {
                newClothesBySuit[suitId] = mutableSetOf()
            }
            newClothesBySuit[suitId]?.add(model.toSimple())

            clothChangeListener?.invoke(model.clothId, true, "", false)
        }
        TaskRedDotManager.getInstance().apply { setCount(TaskRedDotManager.Type.WARDROBE, getCount(TaskRedDotManager.Type.WARDROBE) + 1) }
        TaskRedDotManager.getInstance()
            .refresh(setOf(TaskRedDotManager.Type.WARDROBE))
        saveNewClothInfo()
    }

    fun hasNewKind(kind: String): Boolean {
        // "suit" is answered from the suit marks; any other kind scans every marked cloth in every
        // suit.
        if (kind == "suit") {
            return newSuitIds.isNotEmpty()
        }
        for (entry in newClothesBySuit) {
            for (cloth in entry.value) {
                if (cloth.kind == kind) {
                    return true
                }
            }
        }
        return false
    }

    fun isNewSuit(suitModel: SuitModel): Boolean {
        return newSuitIds.contains(suitModel.suitId)
    }

    fun getClothes(): List<ClothModel> {
        // Returns a new list, so callers can change it without touching the cache.
        val list = mutableListOf<ClothModel>()
        list.addAll(ownedClothes.values)
        return list;
    }

    /**
     * Diffs the incoming list against the owned clothes by cloth id. Example: owned {A, B} with
     * incoming [B, C] gives added [C] and removed [A]. The event also carries the old and new full
     * lists.
     */
    fun updateClothes(clothes: List<ClothModel>) {
        val tmpAddList = ArrayList<ClothModel>()
        val tmpRemoveList = ArrayList<ClothModel>()
        val clothMap: MutableMap<String, ClothModel> = mutableMapOf()
        for (clothModel in clothes) {
            // For duplicate ids, the map keeps the last model, but the raw list is what gets
            // saved.
            clothMap[clothModel.clothId] = clothModel
            if (ownedClothes.containsKey(clothModel.clothId)) {
                continue
            }
            tmpAddList.add(clothModel)
        }
        // Only ids are compared, so a list with the same ids and changed fields counts as no
        // change and the old models stay.
        for (ownedCloth in ownedClothes.values) {
            if (clothMap.containsKey(ownedCloth.clothId)) {
                continue
            }
            tmpRemoveList.add(ownedCloth)
        }
        // Notify, persist and replace the owned clothes only when something changed
        if (tmpAddList.isNotEmpty() || tmpRemoveList.isNotEmpty()) {
            EventBus.getDefault().post(
                UserClothChangeEvent(
                    tmpAddList,
                    tmpRemoveList,
                    ownedClothes.values.toMutableList(),
                    clothMap.values.toMutableList()
                )
            )
            val userId = UserManager.instance.userId2
            // Saving needs a current user: userInfo is read with !!, which throws when there is
            // none.
            val currentUser = UserManager.instance.userInfo!!
            PrefsUtil.put(
                "${userId}_${currentUser.gender}_LOCAL_CLOTH_INFO",
                JsonUtils.getInstance().toJson(clothes)
            )
            ownedClothes = clothMap
            UserManager.instance.updateClothList(clothes)
        }
    }

    fun isNewCloth(clothModel: ClothModel): Boolean {
        // True only when the cloth's id is marked under its own suit id.
        return newClothesBySuit[clothModel.suitId]?.firstOrNull { it.clothId == clothModel.clothId } != null
    }

    /**
     * Runs while the pending flag is set. With an empty user id the flag stays set, so a later
     * call retries.
     */
    fun loadLocalData() {
        if (!localDataPending) {
            return
        }
        val userId = UserManager.instance.userId2
        // Read before the userId check; without a current user nothing is loaded.
        val currentUser = UserManager.instance.userInfo ?: return
        val userGender = currentUser.gender
        if (userId.isNotEmpty()) {
            val clothLocal: String =
                PrefsUtil.get("${userId}_${userGender}_LOCAL_CLOTH_INFO", "")
            try {
                // Only this parse of the owned clothes sits inside the try/catch.
                val clothList: List<ClothModel>? =
                    JsonUtils.getInstance().fromJson<List<ClothModel>>(
                        clothLocal,
                        ClothListTypeToken().type
                    )
                if (!clothList.isNullOrEmpty()) {
                    for (clothModel in clothList) {
                        // Entries are added into the existing map, not swapped in as a new one.
                        ownedClothes[clothModel.clothId] = clothModel
                    }
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            val newClothLocal: String =
                PrefsUtil.get("${userId}_${userGender}_USER_NEW_CLOTH_INFO", "")
            val newClothMap: Map<String, MutableSet<ClothModeSimple>>? =
                JsonUtils.getInstance().fromJson(newClothLocal, SuitClothMapTypeToken().type)
            if (!newClothMap.isNullOrEmpty()) {
                newClothesBySuit.putAll(newClothMap)
            }
            val newSuitLocal: String =
                PrefsUtil.get("${userId}_${userGender}_USER_NEW_SUIT_INFO", "")
            val newSuitSet: Set<String>? =
                JsonUtils.getInstance().fromJson(newSuitLocal, StringSetTypeToken().type)
            if (!newSuitSet.isNullOrEmpty()) {
                newSuitIds.addAll(newSuitSet)
            }
            localDataPending = false
        }
    }

    fun clearClothChangeListener() {
        clothChangeListener = null
    }

    private fun saveNewClothInfo() {
        // Saves the whole mark map as JSON under a key built from the user id and gender, so each
        // gender reads its own marks.
        val newClothStr: String = JsonUtils.getInstance().toJson(newClothesBySuit)
        val userId: String = UserManager.instance.userId2
        val currentUser = UserManager.instance.userInfo!!
        PrefsUtil.put("${userId}_${currentUser.gender}_USER_NEW_CLOTH_INFO", newClothStr)
    }

    private fun saveNewSuitInfo() {
        // Suit marks are saved under their own key, built the same way as the cloth marks key.
        val newSuitStr: String = JsonUtils.getInstance().toJson(newSuitIds)
        val userId: String = UserManager.instance.userId2
        val currentUser = UserManager.instance.userInfo!!
        PrefsUtil.put("${userId}_${currentUser.gender}_USER_NEW_SUIT_INFO", newSuitStr)
    }
}
