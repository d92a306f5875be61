/*
 * Binds a CityViewHolder to an inflated search-result row. The name view is found by id, cast to
 * XDPTextView and stored in the holder. Its debounced clicks call the holder's clickCity unless
 * ClickGuard.shouldSkip returns true. unbind clears the field and the listener, and it throws
 * IllegalStateException when the bindings were already cleared.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CityListActivity$SearchCityAdapter$CityViewHolder_ViewBinding implements Unbinder {

    public CityListActivity.SearchCityAdapter.CityViewHolder target;

    public View cityNameView;

    public CityListActivity$SearchCityAdapter$CityViewHolder_ViewBinding(final CityListActivity.SearchCityAdapter.CityViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, ViewIds2.city_name, "field 'cityName' and method 'clickCity'");
        target.cityName = Utils.castView(view, ViewIds2.city_name, "field 'cityName'", XDPTextView.class);
        // The name view is also kept here, so unbind can remove the listener after it has nulled
        // the holder field.
        cityNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (ClickGuard.shouldSkip(clicked)) {
                    return;
                }
                target.clickCity();
            }
        });
    }

    @Override
    public void unbind() {
        CityListActivity.SearchCityAdapter.CityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityName = null;

        cityNameView.setOnClickListener(null);
        cityNameView = null;

    }
}
