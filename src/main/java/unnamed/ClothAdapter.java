/*
 * Shows a suit's clothes in a RecyclerView. setItems copies the caller's list into the adapter's
 * own, onBindViewHolder reads the entry at each position, and Holder caches the icon and name
 * views of item_suit_cloth.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.model.shopMall.SuitCloth;

import java.util.ArrayList;
import java.util.List;

/**
 * The clothes of a suit in the shop's suit dialog: each one's icon and name.
 */
public class ClothAdapter extends RecyclerView.Adapter<ClothAdapter.Holder> {
    /**
     * This is the adapter's own copy, so later changes to the caller's list do not reach it until
     * setItems is called again.
     */
    private final List<SuitCloth> items = new ArrayList<>();

    /**
     * The list is cleared first, so a null argument empties the adapter. This method makes no
     * notify call of its own.
     */
    public void setItems(List<SuitCloth> clothes) {
        items.clear();
        if (clothes != null) {
            items.addAll(clothes);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suit_cloth, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SuitCloth cloth = items.get(position);
        holder.name.setText(cloth.getName());
        ImageLoader.with(holder.itemView.getContext()).load(cloth.getIcon()).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivClothIcon);
            name = view.findViewById(R.id.tvClothName);
        }
    }
}
