package unnamed

import com.google.gson.reflect.TypeToken
import com.ralrelio.component.base.model.userPage.ClothModel

/**
 * 泛型类
 */
internal class ClothListTypeToken : TypeToken<List<ClothModel>>()
