/*
 * Gives typed access to the ten child views of the city-list layout and creates that layout. The
 * inflate overloads inflate LayoutIds.activity_city_list, add it to a parent only on request and
 * hand the root to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. When all are found, it builds the binding
 * with the root cast to ConstraintLayout, which getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.SearchView;
import com.ralrelio.xiaodupi.view.widget.CustomGridView;

public final class ActivityCityListBinding implements HasRootView {
    public final ConstraintLayout rootView;

    public final ScaleButton btnBack;

    public final ConstraintLayout clSearch;

    public final ConstraintLayout currentCityLayout;

    public final XDPTextView currentCityText;

    public final SearchView etSearch;

    public final CustomGridView hotCityView;

    public final ListView listView;

    public final XDPTextView tvHotCityTitle;

    public final XDPTextView tvWeather;

    public final ImageView viewClearSearch;

    /**
     * Stores the references without checking them. bind calls this only after every lookup has
     * returned a non-null view, so going through bind keeps all fields non-null.
     */
    public ActivityCityListBinding(ConstraintLayout rootView, ScaleButton btnBack,
            ConstraintLayout clSearch, ConstraintLayout currentCityLayout,
            XDPTextView currentCityText, SearchView etSearch,
            CustomGridView hotCityView, ListView listView,
            XDPTextView tvHotCityTitle, XDPTextView tvWeather,
            ImageView viewClearSearch) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.clSearch = clSearch;
        this.currentCityLayout = currentCityLayout;
        this.currentCityText = currentCityText;
        this.etSearch = etSearch;
        this.hotCityView = hotCityView;
        this.listView = listView;
        this.tvHotCityTitle = tvHotCityTitle;
        this.tvWeather = tvWeather;
        this.viewClearSearch = viewClearSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCityListBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to generate layout params from, so the
        // layout_* attributes on the root element are ignored until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityCityListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, not the parent. The
        // parent still supplies layout params, and it is attached separately below.
        View root = inflater.inflate(LayoutIds.activity_city_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; inflate(inflater) passes
            // false, so its null parent never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCityListBinding bind(View rootView) {
        String missingId;
        // Each failed lookup sets missingId and breaks out of this block, skipping the return, so
        // missingId always has a value at the throw.
        missingId: {
            // missing required view with ID: R.id.btn_back.
            ScaleButton btnBack = rootView.findViewById(ViewIds.btn_back);
            if (btnBack == null) {
                missingId = "btnBack";
                break missingId;
            }

            // missing required view with ID: R.id.clSearch.
            ConstraintLayout clSearch = rootView.findViewById(ViewIds.clSearch);
            if (clSearch == null) {
                missingId = "clSearch";
                break missingId;
            }

            // missing required view with ID: R.id.current_city_layout.
            ConstraintLayout currentCityLayout = rootView.findViewById(ViewIds.current_city_layout);
            if (currentCityLayout == null) {
                missingId = "currentCityLayout";
                break missingId;
            }

            // missing required view with ID: R.id.current_city_text.
            XDPTextView currentCityText = rootView.findViewById(ViewIds.current_city_text);
            if (currentCityText == null) {
                missingId = "currentCityText";
                break missingId;
            }

            // missing required view with ID: R.id.etSearch.
            SearchView etSearch = rootView.findViewById(ViewIds.etSearch);
            if (etSearch == null) {
                missingId = "etSearch";
                break missingId;
            }

            // missing required view with ID: R.id.hot_city_view.
            CustomGridView hotCityView = rootView.findViewById(ViewIds.hot_city_view);
            if (hotCityView == null) {
                missingId = "hotCityView";
                break missingId;
            }

            // missing required view with ID: R.id.listView.
            ListView listView = rootView.findViewById(ViewIds.listView);
            if (listView == null) {
                missingId = "listView";
                break missingId;
            }

            // missing required view with ID: R.id.tvHotCityTitle.
            XDPTextView tvHotCityTitle = rootView.findViewById(ViewIds.tvHotCityTitle);
            if (tvHotCityTitle == null) {
                missingId = "tvHotCityTitle";
                break missingId;
            }

            // missing required view with ID: R.id.tvWeather.
            XDPTextView tvWeather = rootView.findViewById(ViewIds.tvWeather);
            if (tvWeather == null) {
                missingId = "tvWeather";
                break missingId;
            }

            // missing required view with ID: R.id.viewClearSearch.
            ImageView viewClearSearch = rootView.findViewById(ViewIds.viewClearSearch);
            if (viewClearSearch == null) {
                missingId = "viewClearSearch";
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException after all lookups have succeeded.
            return new ActivityCityListBinding((ConstraintLayout) rootView, btnBack, clSearch, currentCityLayout, currentCityText, etSearch, hotCityView, listView, tvHotCityTitle, tvWeather, viewClearSearch);
        }
        // The reported name is the field name, not the resource name: a missing
        // current_city_layout gives "Missing required view with ID: currentCityLayout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
