/*
 * Maps each cloth to a folder tree under the app's files directory
 * (clothDir/suitId/clothId/zipName/attachment) and turns the attachment files found there into
 * ClothPiece objects. tryOnCloth drives the flow: it collects pieces from disk or asks
 * ClothDownloader for the cloth, records worn clothes that conflict, and works out which cloth ids
 * and slot names to hide. It reports everything through one collector call. downloadClothes runs
 * that flow in a coroutine for a fresh outfit. kindsMap and wardrobeKinds are shared state on this
 * singleton and are written only by setKindsMap.
 */
package unnamed

import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.WardrobeKindsModel
import com.ralrelio.xiaodupi.controller.SampleApplicationLike
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

object ClothUtil {
    /**
     * Creates clothDir on demand. Returns "" when the folder can't be made, and each caller below
     * treats "" as failure and stops.
     */
    fun getClothRootDir(): String {
        val rootDir = SampleApplicationLike.getAppContext().filesDir.toString() + "/clothDir"
        val f = File(rootDir)
        if (!f.exists() && !f.mkdirs()) {
            Logger2.e("获取衣服在本地的路径失败")
            return ""
        }
        return rootDir
    }

    /**
     * Builds on getClothRootDir, so one call creates both the root and the suit folder.
     */
    private fun getSuitDir(suitId: String): String {
        val clothRootDir = getClothRootDir()
        if (clothRootDir.isNotEmpty()) {
            val path = clothRootDir + "/" + suitId
            val f = File(path)
            if (!f.exists() && !f.mkdirs()) {
                Logger2.e("获取套装在本地的路径失败")
                return ""
            }
            return path
        }
        return ""
    }

    /**
     * Creates every missing level down to zipName in one call. The zipName segment itself is made
     * as a directory, not as a file.
     */
    fun getClothDirInSuit(suitId: String, clothId: String, zipName: String): String {
        val suitDir = getSuitDir(suitId)
        if (suitDir.isNotEmpty()) {
            val path = "$suitDir/$clothId/$zipName"
            val f = File(path)
            if (!f.exists() && !f.mkdirs()) {
                Logger2.e("获取套装里衣服id:（$clothId）的路径失败")
                return ""
            }
            return path
        }
        return ""
    }

    /**
     * Unlike the directory helpers, this never creates the attachment. It returns "" when the file
     * is absent, and collectPieces reads that as "not downloaded yet".
     */
    fun getAttachmentPath(suitId: String, clothId: String, zipName: String, attachmentName: String): String {
        val dir = getClothDirInSuit(suitId, clothId, zipName)
        if (dir.isNotEmpty()) {
            val path = "$dir/$attachmentName"
            if (File(path).exists()) {
                return path
            }
        }
        return ""
    }

    /**
     * Yields one piece per in-use slot whose zipInfoMap entry names a file that exists. Slots with
     * no entry or a missing file are dropped, so a partly present cloth gives a shorter list, and
     * only an empty list leads to a download.
     */
    private fun collectPieces(cloth: ClothModel): List<ClothPiece> {
        return cloth.inUseSlots().mapNotNull {
            val attachmentName = cloth.zipInfoMap[it]
            if (attachmentName.isNullOrEmpty()) {
                null
            } else {
                val path = getAttachmentPath(cloth.suitId, cloth.clothId, cloth.zipName, attachmentName)
                if (path.isEmpty()) {
                    null
                } else {
                    ClothPiece(it, File(path))
                }
            }
        }
    }

    /**
     * Clears and refills both collections together so kindsMap and wardrobeKinds stay in step.
     * wardrobeKinds follows the map's iteration order.
     */
    fun setKindsMap(kindsMap: Map<String, String>) {
        wardrobeKinds.clear()
        this.kindsMap.clear()
        this.kindsMap.putAll(kindsMap)
        kindsMap.forEach { (key, value) ->
            wardrobeKinds.add(WardrobeKindsModel(key, value))
        }
    }

    /**
     * Matches by clothId only, not by object equality.
     */
    fun containsCloth(clothCollection: Collection<ClothModel>, cloth: ClothModel): Boolean {
        return clothCollection.firstOrNull { it.clothId == cloth.clothId } != null
    }

    /**
     * 试图穿上衣服
     * @param clothToTryOn 需要穿上的衣服
     * @param clothInWearing 在身上已经穿好的衣服
     * @param pieceListCollector 成功返回piece的收集callback
     */
    suspend fun tryOnCloth(
        clothToTryOn: List<ClothModel>,
        clothInWearing: List<ClothModel>,
        pieceListCollector: (List<ClothPiece>, List<ClothModel>, Set<String>, Set<String>, Boolean) -> Unit
    ) {
        // 选中衣服列表
        val newChoosingClothList = clothInWearing.toMutableSet()
        // Pieces from every cloth that resolved, in clothToTryOn order.
        val newPieceList = mutableListOf<ClothPiece>()
        // 冲突的衣服
        val excludeClothList = mutableListOf<ClothModel>()
        // clothesId of cloth that will not be shown
        val noUseClothIds = mutableSetOf<String>()
        // slotName in noUseClothIds' usingSlotNames
        val noUseSlotNames = mutableSetOf<String>()

        // Set by the download failure callback and read once, after the loop.
        var downloadClothError = false

        // A cloth that yields no pieces adds nothing here, neither pieces nor exclusions.
        // Otherwise each worn cloth it excludes is appended, so a worn cloth excluded by two new
        // clothes appears twice.
        val successInvoker: (ClothModel, List<ClothPiece>?) -> Unit = { cloth, pieces ->
            if (!pieces.isNullOrEmpty()) {
                val excludeList = clothInWearing.filter { wearingCloth ->
                    cloth.isExcludeToCloth(wearingCloth)
                }
                newPieceList.addAll(pieces)
                excludeClothList.addAll(excludeList)
            }
        }

        clothToTryOn.forEach { cloth ->
            val pieceList = collectPieces(cloth)
            if (pieceList.isNotEmpty()) {
                successInvoker(cloth, pieceList)
            } else {
                // Runs only when nothing usable is on disk. On success the pieces are collected
                // again from disk instead of coming from the download result.
                ClothDownloader.downloadCloth(
                    cloth.zipUrlAlpha, cloth.suitId, cloth.clothId,
                    {
                        Logger2.d("ClothUtil", "downloadCloth: $it")
                        successInvoker(cloth, collectPieces(cloth))
                    },
                    {
                        downloadClothError = true
                        Logger2.d("ClothUtil", "downloadCloth: error")
                        it?.printStackTrace()
                    }
                )
            }
            //搭配选中的服装
            if (!newChoosingClothList.any { it.clothId == cloth.clothId }) {
                // Added whether or not pieces were found. The clothId check is needed because the
                // set deduplicates by equality, not by id.
                newChoosingClothList.add(cloth)
            }
        }

        // Any download failure throws away all collected results: the collector gets empty
        // collections with the flag set to true.
        if (downloadClothError) {
            ToastHelper.show("衣服下载失败，请检查网络~")
            pieceListCollector(emptyList(), emptyList(), emptySet(), emptySet(), true)
            return
        }

        // Each excluded worn cloth gives up its slots to noUseSlotNames and its excluded ids to
        // noUseClothIds, and is removed from the chosen list by clothId.
        excludeClothList.forEach { cloth ->
            noUseSlotNames.addAll(cloth.inUseSlots())
            noUseClothIds.addAll(WardrobeClothCache.instance.getExcludedClothIds(cloth))
            newChoosingClothList.find { it.clothId == cloth.clothId }?.let {
                newChoosingClothList.remove(it)
            }
        }

        // For each cloth tried on, an excluded slot kind that is also one of the user's skeleton
        // default kinds moves that kind's cloth ids into noUseSlotNames and out of noUseClothIds.
        // The cloth's own excluded ids move the same way.
        clothToTryOn.forEach { cloth ->
            cloth.excludeSlotKind?.forEach { excludeSlotKind ->
                var no = false
                UserUtils.userPageLiveData.value?.skelDefaultKind?.let {
                    if (it.contains(excludeSlotKind)) {
                        no = true
                    }
                }
                if (no) {
                    val nouseClothIds = WardrobeClothCache.instance.getClothIdsByKind(excludeSlotKind)
                    noUseSlotNames.addAll(nouseClothIds)
                    noUseClothIds.removeAll(nouseClothIds)
                }
            }
            WardrobeClothCache.instance.getExcludedClothIds(cloth).let {
                noUseSlotNames.addAll(it)
                noUseClothIds.removeAll(it)
            }
        }

        // Starts from the user's skeleton default kinds and drops any kind that a chosen cloth
        // excludes. Example: defaults {hair, face} with a chosen cloth excluding hair leaves only
        // face, whose ids are handled below.
        val defaultKinds = mutableSetOf<String>()
        defaultKinds.addAll(UserUtils.userPageLiveData.value?.skelDefaultKind ?: emptyList())
        newChoosingClothList.forEach { cloth ->
            cloth.excludeSlotKind?.forEach { excludeSlotKind ->
                var no = false
                UserUtils.userPageLiveData.value?.skelDefaultKind?.let {
                    if (it.contains(excludeSlotKind)) {
                        no = true
                    }
                }
                if (no) {
                    defaultKinds.remove(excludeSlotKind)
                }
            }
        }

        // Ids of each remaining default kind go into noUseClothIds and out of noUseSlotNames, the
        // reverse of the moves above.
        defaultKinds.forEach { defaultKind ->
            WardrobeClothCache.instance.getClothIdsByKind(defaultKind).let {
                noUseClothIds.addAll(it)
                noUseSlotNames.removeAll(it)
            }
        }

        // On the non-error path the collector is called exactly once, after all sets are final.
        pieceListCollector(newPieceList, excludeClothList, noUseClothIds, noUseSlotNames, false)
    }

    /**
     * 下载衣服,合成骨骼节点和图片atlas数据
     * @param clothes 选中的衣服
     * @param scope 依赖coroutineScope
     * @param callback 数据下载完成，返回骨骼节点和图片atlas数据
     */
    fun downloadClothes(
        scope: CoroutineScope,
        clothes: List<ClothModel>,
        callback: (List<ClothPiece>, Set<String>, Set<String>, Boolean) -> Unit
    ) {
        // An empty list is answered at once on the caller's thread, and no coroutine is launched.
        if (clothes.isEmpty()) {
            callback(emptyList(), emptySet(), emptySet(), false)
            return
        }
        scope.launch {
            val newPieceList = mutableListOf<ClothPiece>()
            val resetAtlas = mutableSetOf<String>()
            val excludeAtlas = mutableSetOf<String>()
            var errFlag = false
            // The worn list is empty, so nothing can be excluded. The collector's third and fourth
            // arguments (noUseClothIds, noUseSlotNames) land in resetAtlas and excludeAtlas in
            // that order.
            tryOnCloth(clothes, emptyList()) { pieceList, _, reset, exclude, downloadError ->
                newPieceList.addAll(pieceList)
                resetAtlas.addAll(reset)
                excludeAtlas.addAll(exclude)
                errFlag = downloadError
            }
            // Invoked after tryOnCloth returns, so the collector has already filled these
            // collections.
            callback(newPieceList, resetAtlas, excludeAtlas, errFlag)
        }
    }

    /**
     * Key to value pairs set by setKindsMap. wardrobeKinds mirrors the same pairs as models.
     */
    val kindsMap = mutableMapOf<String, String>()
    val wardrobeKinds = mutableListOf<WardrobeKindsModel>()
}
