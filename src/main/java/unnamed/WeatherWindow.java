package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.weather.Weather;

/**
 * The weather's scene behind the chat tab: one view filling the given root, showing the day's weather at its
 * foot (a plain placeholder for the weather's art). show() reuses the view and moves it to a new root.
 */
public class WeatherWindow {
    private final TextView sceneView;

    public WeatherWindow(Context context) {
        sceneView = new TextView(context);
        sceneView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        sceneView.setClickable(false);
    }

    public void show(Weather weather, ViewGroup rootView) {
        sceneView.setText(weather.getWeather());
        if (sceneView.getParent() != rootView) {
            if (sceneView.getParent() instanceof ViewGroup) {
                ((ViewGroup) sceneView.getParent()).removeView(sceneView);
            }
            rootView.addView(sceneView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
