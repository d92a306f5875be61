package unnamed;

import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import java.util.List;

/**
 * Told when a piece of clothing in a mall or shop row is tapped: the row's pieces, the tapped
 * piece's wardrobe id and its type, so that the host can show its details.
 */
public interface ClothesDetailListener {
    void onClickClothesDetail(List<MallItemModel.WardrobesEntity> wardrobes, String wardrobeId, String type);
}
