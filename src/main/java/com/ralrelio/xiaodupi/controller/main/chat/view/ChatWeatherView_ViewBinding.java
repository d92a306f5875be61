/*
 * Fills the three view fields of a ChatWeatherView from a source view and clears them again on
 * unbind. Each field must be present with the right type, or construction fails.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ViewIds2;

public class ChatWeatherView_ViewBinding implements Unbinder {
    public ChatWeatherView target;

    public ChatWeatherView_ViewBinding(ChatWeatherView target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view, and the quoted field name
        // goes into the exception thrown when the view is missing or of another type.
        target.temperatureTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_temperature_weather_chat, "field 'temperatureTv'", XDPTextView.class);
        target.weatherTv = Utils.findRequiredViewAsType(source, ViewIds2.tv_weather_weather_chat, "field 'weatherTv'", XDPTextView.class);
        target.weatherBg = Utils.findRequiredViewAsType(source, ViewIds2.cl_weather_bg, "field 'weatherBg'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ChatWeatherView target = this.target;
        // A second unbind throws, because the first one sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temperatureTv = null;
        target.weatherTv = null;
        target.weatherBg = null;
    }
}
