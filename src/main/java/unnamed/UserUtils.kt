/*
 * Keeps the logged-in user's state in two observable holders: one for the basic profile, and one
 * for the full page model with wallet, wardrobe and page data. On first use, both are restored
 * from JSON saved under fixed storage keys. The separately saved profile is read second and wins
 * over the copy inside the page model. Setters change the current objects in place; some then save
 * the profile through saveUserInfo or notify observers, and others change memory only. Teenager
 * mode combines an in-memory flag with a flag stored per user id.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.userPage.BirthdayInfo
import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.ColorfulNickname
import com.ralrelio.component.base.model.userPage.SkeletonInfo
import com.ralrelio.component.base.model.userPage.UserPageModel
import com.ralrelio.component.base.model.userPage.VipInfo
import com.ralrelio.component.base.model.userPage.Wallet
import com.ralrelio.zztcp.ZLog
import java.util.Arrays

/**
 * 登陆用户信息
 *
 */
object UserUtils {

    /**
     * In-memory half of teenager mode. getIsTeenagerMode also checks the per-user stored flag, so
     * clearing this alone does not turn the mode off.
     */
    private var isTeenager: Boolean = false
    val userPageLiveData = MutableLiveData<UserPageModel>()
    val userInfoLiveData = MutableLiveData<UserInfo>()
    private var sexyImage = ""

    /**
     * Runs once, when the object is first touched. It assigns values directly, which LiveData
     * allows only on the main thread.
     */
    init {
        SPUtils.get("sp_key_user_page", "").let {
            if (!TextUtils.isEmpty(it)) {
                JsonParser.getInstance().fromJson(it, UserPageModel::class.java).let {
                    userPageLiveData.value = it
                    userInfoLiveData.value = it.userInfo
                }
            }
        }
        // Read after the page model, so a separately saved profile replaces the profile carried
        // inside it.
        SPUtils.get("PreferenceUserInfo", "").let {
            if (it.isNotEmpty()) {
                userInfoLiveData.value = JsonParser.getInstance().fromJson(it, UserInfo::class.java)
            }
        }
    }

    /**
     * Resets only the in-memory teenager flag. The stored per-user flag stays, so the same user
     * gets teenager mode back after logging in again.
     */
    fun logout() {
        isTeenager = false
        clearUserData()
    }



    fun getDiamondCount(): Long {
        // A missing page, wallet or diamond count reads as 0.
        return userPageLiveData.value?.wallet?.diamond ?: 0L
    }

    fun getGoldCount(): Int {
        return userPageLiveData.value?.wallet?.gold?.toInt() ?: 0
    }

    fun addDiamond(count: Int) {
        userPageLiveData.value?.wallet?.addDiamond(count)
        // The wallet is already changed in place; postValue delivers to observers later on the
        // main thread, so they see the change only after this returns.
        userPageLiveData.postValue(userPageLiveData.value!!)
    }

    fun addGold(count: Int) {
        userPageLiveData.value?.wallet?.addGold(count)
        userPageLiveData.postValue(userPageLiveData.value!!)
    }

    /**
     * Type strings other than "gold" or "diamond" are ignored.
     */
    fun addCurrency(count: Int, type: String) {
        when (type) {
            "gold" -> addGold(count)
            "diamond" -> addDiamond(count)
        }
    }

    /**
     * Same dispatch as addCurrency with the arguments in the other order; other price types are
     * ignored.
     */
    fun addCurrencyByPriceType(priceType: String, count: Int) {
        if (TextUtils.equals(priceType, "diamond")) {
            addDiamond(count)
        } else if (TextUtils.equals(priceType, "gold")) {
            addGold(count)
        }
    }

    fun initHelper(context: Context?) {
        RequestManager(context)
    }

    /**
     * Changes the page in memory only, with no observer notification and no save, unlike
     * updateWallet.
     */
    fun updateSkeletonInfo(skeletonInfo: SkeletonInfo) {
        userPageLiveData.value?.skeletonInfo = skeletonInfo
    }

    fun updateUserPage(data: UserPageModel) {
        val oldUserInfo = userInfoLiveData.value
        // With no prior profile, the null name differs, so the local account is also refreshed on
        // first load.
        if (oldUserInfo?.nickName != data.userInfo.nickName) {
            AccountUtils.updateLocalAccount()
        }
        userInfoLiveData.value = data.userInfo
        saveUserInfo()
        // The incoming page's wallet is replaced by the current one, so wallet amounts change only
        // through updateWallet and the add methods.
        data.wallet = userPageLiveData.value?.wallet
        userPageLiveData.value = data
        SPUtils.put("sp_key_user_page", JsonParser.getInstance().toJson(data))
    }

    fun updateVipInfo(vipInfo: VipInfo) {
        // VIP data lives on the profile, but the page holder is posted so that page observers
        // refresh as well.
        userInfoLiveData.value?.vipInfo = vipInfo
        saveUserInfo()
        userPageLiveData.postValue(userPageLiveData.value!!)
    }

    fun updateWallet(wallet: Wallet) {
        userPageLiveData.value?.wallet = wallet
        userPageLiveData.postValue(userPageLiveData.value!!)
    }

    fun updateBirthday(birthday: String, isLunar: Int) {
        // Memory only. Nothing saves it until a later saveUserInfo call.
        userInfoLiveData.value?.birthdayInfo = BirthdayInfo(birthday, isLunar)
    }

    fun updateClothList(clothList: List<ClothModel>) {
        userPageLiveData.value?.clothList = clothList
    }

    fun updateWardrobeKinds(wardrobeKinds: Map<String, String>) {
        // Refills the existing map in place, so anyone holding that map sees the new entries.
        // Nothing changes when the page or map is null.
        userPageLiveData.value?.wardrobeKinds?.clear()
        userPageLiveData.value?.wardrobeKinds?.putAll(wardrobeKinds)
        userPageLiveData.postValue(userPageLiveData.value)
    }

    fun setTeenagerMode(isTeenagerMode: Boolean) {
        isTeenager = isTeenagerMode
        // The key embeds the current user id, so this must run after the profile is loaded. With
        // no profile, the key ends in an empty id.
        SPUtils.put("PreferenceIsTeenager_${getUserId()}", isTeenager)
    }

    fun isCurrentUser(uid: String): Boolean {
        return getUserInfo()?.getUid() == uid
    }

    fun setColorfulNickname(colorList: List<String>) {
        userInfoLiveData.value?.colorfulNickname = ColorfulNickname(colorList)
    }

    fun updateSexyImage(sexyImage: String) {
        this.sexyImage = sexyImage
    }

    fun getSexyImageUrl(): String {
        return sexyImage
    }

    fun setAvatar(avatar: String?) {
        userInfoLiveData.value?.apply {
            this.avatar = avatar
        }
        saveUserInfo()
        // Avatar, nickname and phone changes also refresh the local account record, while gender,
        // sign and border changes only save the profile.
        AccountUtils.updateLocalAccount()
    }

    fun setGender(gender: Int) {
        userInfoLiveData.value?.apply {
            this.gender = gender
        }
        saveUserInfo()
    }

    fun setSuitNumber(suitNumber: Int) {
        userPageLiveData.value?.suitNUmber = suitNumber
    }

    fun getLevel(): Int {
        return userInfoLiveData.value?.level ?: 0
    }

    fun setAvatarBorder(url: String?) {
        userInfoLiveData.value?.apply {
            avatarBorder = url
        }
        saveUserInfo()
    }

    fun getPhone(): String {
        if (hasPhone()) {
            return userInfoLiveData.value?.getPhone().toString()
        }
        return ""
    }

    fun getMaskedPhone(): String {
        val phone = userInfoLiveData.value?.getPhone()
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 on; for example,
            // "12345678901" becomes "123****8901".
            return phone?.substring(0, 3) + "****" + phone?.substring(7)
        }
        return ""
    }

    fun setNickName(nickName: String) {
        userInfoLiveData.value?.nickName = nickName
        saveUserInfo()
        AccountUtils.updateLocalAccount()
    }

    fun setSign(sign: String?) {
        userInfoLiveData.value?.sign = sign
        saveUserInfo()
    }

    fun getUploadEmotionLimit(): Int? {
        return userPageLiveData.value?.uploadEmotionLimit
    }

    fun setPhone(phone: String) {
        userInfoLiveData.value?.setPhone(phone)
        saveUserInfo()
        AccountUtils.updateLocalAccount()
    }

    fun getBirthdayText(): String {
        userInfoLiveData.value?.apply {
            birthdayInfo?.let {
                if (it.isLunar == 1) {
                    // A birthday with isLunar equal to 1 gets converted text, and any other value
                    // returns the stored text as is. A missing profile or birthday gives an empty
                    // string.
                    return TimeFormatter.getLunarBirthdayText(it.birthday)
                } else {
                    return it.birthday.toString()
                }
            }
        }
        return ""
    }

    fun getUserId(): String {
        return getUserInfo()?.getUid()?.toString() ?: ""
    }

    /** The user id as the app's callers read it (getUserId2 from Java). */
    val userId2: String get() = getUserId()

    fun getUserIdLong(): Long {
        val userId = getUserId()
        // An empty id maps to 0; for example, "" gives 0 and "42" gives 42.
        return if (userId == "") 0L else userId.toLong()
    }

    fun getNickName(): String? {
        return userInfoLiveData.value?.nickName
    }

    fun getSign(): String? {
        return userInfoLiveData.value?.sign
    }

    fun hasPhone(): Boolean {
        return !TextUtils.isEmpty(userInfoLiveData.value?.phone)
    }

    fun hasPassword(): Boolean {
        return userPageLiveData.value?.hasPassWord ?: false
    }

    fun getBirthdayLunarType(): Int {
        return userInfoLiveData.value?.birthdayInfo?.isLunar ?: 0
    }

    fun getVipExpireDate(): String {
        var tTime: String? = ""
        if (getVipInfo() != null) {
            // The yearly expiry wins when it is non-empty; otherwise the regular expiry is used.
            tTime = if (!TextUtils.isEmpty(userInfoLiveData.value?.vipInfo?.yearVipExpireDatetime)) {
                userInfoLiveData.value?.vipInfo?.yearVipExpireDatetime
            } else {
                userInfoLiveData.value?.vipInfo?.vipExpireDatetime
            }
        }
        val time = tTime!!
        // keep only the date part before the first space
        if (time.contains(" ")) {
            // For example, "day time" splits into two parts and "day" is returned; split always
            // yields at least one part.
            val times = time.split(" ")
            if (times.isNotEmpty()) {
                return times[0]
            }
        }
        return time
    }

    fun getVipInfo(): VipInfo? {
        return userInfoLiveData.value?.vipInfo
    }

    fun isVip(): Boolean = getUserInfo()?.isVip() as Boolean

    /** The teenager mode as its callers read it (isTeenagerMode() from Java). */
    val isTeenagerMode: Boolean get() = getIsTeenagerMode()

    fun getIsTeenagerMode(): Boolean {
        // True when either the in-memory flag or the flag stored for the current user id is set.
        if (isTeenager || SPUtils.get(
                "PreferenceIsTeenager_${getUserId()}",
                false
            )
        ) {
            return true
        }
        return false
    }

    // ================================清除本地用户信息============================>

    fun clearUserData() {
        // Logs the calling stack so that each clear can be traced to its caller.
        ZLog.logD("UserUtils", "remove user stack info ： ${Arrays.toString(RuntimeException().stackTrace)}")
        SPUtils.remove("PreferenceUserInfo")
        SPUtils.remove("sp_key_user_page")
        // postValue is asynchronous. Until the main thread runs it, the holders still return the
        // old objects, so getUserInfo called right after this can still see the old user.
        userPageLiveData.postValue(null)
        userInfoLiveData.postValue(null)
    }

    fun saveUserInfo() {
        if (userInfoLiveData.value == null) {
            return
        }
        // Reassigning the same object makes observers fire after in-place field changes, before
        // the profile is written to storage.
        userInfoLiveData.value = userInfoLiveData.value
        SPUtils.put("PreferenceUserInfo", JsonParser.getInstance().toJson(userInfoLiveData.value))
    }

    //<-----------------初始化保存与fromjson相关的model---------------------<

    fun getUserInfo(): UserInfo? {
        // Reloads the profile from storage when the holder is empty, and returns null only when
        // nothing is stored.
        if (userInfoLiveData.value == null) {
            SPUtils.get("PreferenceUserInfo", "").let {
                if (it.isNotEmpty()) {
                    userInfoLiveData.value = JsonParser.getInstance().fromJson(it, UserInfo::class.java)
                } else {
                    return null
                }
            }
        }
        return userInfoLiveData.value
    }
}
