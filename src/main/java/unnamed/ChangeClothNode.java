/*
 * Immutable pair of clothing sets, the clothes to dress and the clothes to strip, compared and
 * hashed by value as a whole.
 */
package unnamed;

import com.ralrelio.component.base.model.userPage.ClothModel;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeClothNode {
    public final Set<ClothModel> dressClothes;
    public final Set<ClothModel> stripClothes;

    public ChangeClothNode(Set<ClothModel> dressClothes, Set<ClothModel> stripClothes) {
        this.dressClothes = dressClothes;
        this.stripClothes = stripClothes;
    }

    public final Set<ClothModel> getDressClothes() {
        return this.dressClothes;
    }

    public final Set<ClothModel> getStripClothes() {
        return this.stripClothes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Two nodes match when both pairs of sets are equal; Intrinsics.areEqual treats two null
        // sets as equal.
        if ((o instanceof ChangeClothNode) && Intrinsics.areEqual(this.dressClothes, ((ChangeClothNode) o).dressClothes) && Intrinsics.areEqual(this.stripClothes, ((ChangeClothNode) o).stripClothes)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Set<ClothModel> set = this.dressClothes;
        int i = 0;
        // A null set counts as hash 0; for example, a dress set hashing to 7 and a null strip set
        // give 7 * 31 + 0 = 217.
        int result = (set != null ? set.hashCode() : 0) * 31;
        Set<ClothModel> set2 = this.stripClothes;
        if (set2 != null) {
            i = set2.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "ChangeClothNode(dressClothes=" + this.dressClothes + ", stripClothes=" + this.stripClothes + ")";
    }
}
