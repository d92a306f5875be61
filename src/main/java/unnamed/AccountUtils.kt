/*
 * Keeps the saved accounts and the current one, storing both as JSON in PrefsUtil under keys that
 * end with the current server environment. It also keeps a map of passwords by user id, stored
 * after a byte XOR transform. The init block loads the list and makes the account whose uid
 * matches the stored default id current. Each mutator updates the in-memory list or current user
 * and writes the matching key back.
 */
package unnamed

import com.ralrelio.component.base.model.base.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AccountUtils {
    private val userInfoList = arrayListOf<UserInfo>()

    var currentUser: UserInfo? = null
        private set

    /**
     * Keys are rebuilt on each access, so a different ServerEnvironment.currentEnv reads and
     * writes separate stored data, while init loads only once.
     */
    private val accountListKey: String
        get() = "chsacc_info_list${ServerEnvironment.currentEnv}"

    private val passwordKey: String
        get() = "ofnidrowssapeseehc${ServerEnvironment.currentEnv}"

    private val defaultAccountKey: String
        get() = "default_account_id${ServerEnvironment.currentEnv}"

    init {
        val defaultId = PrefsUtil.get(defaultAccountKey, "")
        val accountJson = PrefsUtil.get(accountListKey, "")
        Logger2.log("chsacc_info_list", accountJson)
        try {
            val infoList = GsonManager
                    .getInstance()
                    .fromJson<List<UserInfo>>(
                        accountJson,
                        object : TypeRef<List<UserInfo>>() {}.type
                    )
            if (infoList != null && infoList.isNotEmpty()) {
                infoList.forEach { userInfo: UserInfo ->
                    userInfoList.add(userInfo)
                    // If several entries share the default uid, the last wins; with no match,
                    // currentUser stays null.
                    if (defaultId == userInfo.uid) currentUser = userInfo
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ISO-8859-1 maps each byte 0–255 to one char, so the XORed bytes survive as a String;
     * xorDecipher swaps the charsets back.
     */
    private fun xorCipher(content: String): String {
        return xorBytes(content.toByteArray(charset = Charsets.UTF_8)).toString(charset = Charsets.ISO_8859_1)
    }

    private fun xorDecipher(content: String): String {
        return xorBytes(content.toByteArray(charset = Charsets.ISO_8859_1)).toString(charset = Charsets.UTF_8)
    }

    /**
     * XOR with the repeating key undoes itself: byte i uses key byte i modulo the key length, so
     * applying it twice returns the input.
     */
    private fun xorBytes(contentBytes: ByteArray): ByteArray {
        val keyBytes = "KMI#OP#kuKdtTt&Y".toByteArray(charset = Charsets.UTF_8)
        return ByteArray(size = contentBytes.size) { i: Int ->
            (keyBytes[i % keyBytes.size].toInt() xor contentBytes[i].toInt()).toByte()
        }
    }

    fun upsertAccount(userInfo: UserInfo) {
        // Drops the entry with this uid; if it was current, the first remaining account becomes
        // default, or an empty id and null when none remain.
        userInfoList.removeAll { it.uid == userInfo.uid }
        val newValue = GsonManager.getInstance().toJson(userInfoList)
        PrefsUtil.put(accountListKey, newValue)
        if (currentUser?.uid == userInfo.uid) {
            val fistAccount = userInfoList.firstOrNull()
            PrefsUtil.put(defaultAccountKey, fistAccount?.uid ?: "")
            currentUser = fistAccount
        }
    }

    fun addAccount(userInfo: UserInfo, default: Boolean) {
        // Removing any same-uid entry first keeps one entry per uid, with this account now at the
        // front.
        val index = userInfoList.indexOfFirst { it.uid == userInfo.uid }
        if (index >= 0) userInfoList.removeAt(index)
        userInfoList.add(0, userInfo)
        val newValue = GsonManager.getInstance().toJson(userInfoList)
        PrefsUtil.put(accountListKey, newValue)
        if (default) {
            PrefsUtil.put(defaultAccountKey, userInfo.uid)
            currentUser = userInfo
        }
    }

    fun savePassword(userId: String, password: String) {
        var passWordMap = hashMapOf<String, String>()
        val passwordJson = PrefsUtil.get(passwordKey, "")
        // An empty or unparsable stored value leaves an empty map, so the write below keeps only
        // this entry.
        if (passwordJson.isNotEmpty()) {
            val decodeJson = xorDecipher(passwordJson)
            try {
                passWordMap = GsonManager
                        .getInstance()
                        .fromJson<HashMap<String, String>>(
                            decodeJson,
                            object : TypeRef<HashMap<String, String>>() {}.type
                        )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        passWordMap[userId] = password
        val passwordData = GsonManager.getInstance().toJson(passWordMap)
        PrefsUtil.put(passwordKey, xorCipher(passwordData))
    }

    fun getPassword(userId: String): String {
        val passWordJson = xorDecipher(PrefsUtil.get(passwordKey, ""))
        // An unknown userId or a parse exception yields an empty string.
        return try {
            GsonManager
                    .getInstance()
                    .fromJson<HashMap<String, String>>(
                        passWordJson,
                        object : TypeRef<HashMap<String, String>>() {}.type
                    )[userId] ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun switchAccount(userInfo: UserInfo) {
        // The stored instance, not the argument, becomes current; an unknown uid changes nothing.
        userInfoList.forEach { info: UserInfo ->
            if (info.uid == userInfo.uid) {
                currentUser = info
                PrefsUtil.put(defaultAccountKey, info.uid)
                return
            }
        }
    }

    /**
     * Returns the backing list itself; changes callers make are not written to preferences.
     */
    fun getAccountList(): ArrayList<UserInfo> = userInfoList

    fun updateLocalAccount() {
        GlobalScope.launch(Dispatchers.Main) {
            val defaultId = PrefsUtil.get(defaultAccountKey, "")
            val accountJson = PrefsUtil.get(accountListKey, "")
            // Starts from the stored JSON rather than userInfoList; a null parse gives an empty
            // list.
            val infoList = (GsonManager
                .getInstance()
                .fromJson<List<UserInfo>>(
                    accountJson,
                    object : TypeRef<List<UserInfo>>() {}.type
                ) ?: arrayListOf()).toMutableList()
            var hasPost = false
            for (index in infoList.indices) {
                val info = infoList[index]
                // Each entry matching UserUtils.userId2 is replaced by the live user info;
                // currentUser follows only if it is also the default.
                if (info.uid == UserUtils.userId2) {
                    infoList[index] = UserUtils.userInfoLiveData.value!!
                    if (info.uid == defaultId)
                        currentUser = UserUtils.userInfoLiveData.value!!
                    hasPost = true
                }
            }
            // The store and the in-memory list are rewritten only after a replacement.
            if (hasPost) {
                val newValue = GsonManager.getInstance().toJson(infoList)
                PrefsUtil.put(accountListKey, newValue)
                userInfoList.clear()
                userInfoList.addAll(infoList)
            }
        }
    }
}
