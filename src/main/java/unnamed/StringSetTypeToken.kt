package unnamed

import com.google.gson.reflect.TypeToken

/**
 * 泛型类
 */
internal class StringSetTypeToken : TypeToken<Set<String?>?>()
