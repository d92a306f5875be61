/*
 * Binds a MyViewHolder to an inflated city row. The constructor finds the logo and checkmark image
 * views by id, stores them in the holder's fields, and sends debounced clicks on the logo to the
 * holder's clickCity unless ClickGuard.shouldSkip returns true. unbind reverses all of this: it
 * removes the click listener and nulls the holder's fields. unbind works only once, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.weather;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class CityListActivity$MyCityAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public CityListActivity.MyCityAdapter.MyViewHolder target;

    public View cityLogoView;

    public CityListActivity$MyCityAdapter$MyViewHolder_ViewBinding(final CityListActivity.MyCityAdapter.MyViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, ViewIds2.city_logo, "field 'cityLogo' and method 'clickCity'");
        target.cityLogo = Utils.castView(view, ViewIds2.city_logo, "field 'cityLogo'", ImageView.class);
        // The logo view is also kept in this object, so unbind can still remove its listener after
        // the holder's field is set to null.
        cityLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                if (ClickGuard.shouldSkip(clicked)) {
                    return;
                }
                target.clickCity();
            }
        });
        target.cityChecked = Utils.findRequiredViewAsType(source, ViewIds2.city_checked, "field 'cityChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
        CityListActivity.MyCityAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityLogo = null;
        target.cityChecked = null;

        cityLogoView.setOnClickListener(null);
        cityLogoView = null;

    }
}
