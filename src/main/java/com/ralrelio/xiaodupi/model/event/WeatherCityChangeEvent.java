package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the weather city changed.
 */
public class WeatherCityChangeEvent {
}
