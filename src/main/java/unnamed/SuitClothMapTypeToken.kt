package unnamed

import com.google.gson.reflect.TypeToken
import com.ralrelio.component.base.model.userPage.ClothModeSimple

/**
 * Map<String, Set<ClothModeSimple>> 泛型类
 */
internal class SuitClothMapTypeToken : TypeToken<Map<String, Set<ClothModeSimple>>>()
