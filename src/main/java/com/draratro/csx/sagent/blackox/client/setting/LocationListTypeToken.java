/*
 * Gson TypeToken capturing List<AccuWeatherLocationInfo>, so the generic element type survives
 * erasure when a list of locations is deserialized.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherLocationInfo;

import java.util.List;

final class LocationListTypeToken extends com.google.gson.reflect.TypeToken<List<AccuWeatherLocationInfo>> {
	
	LocationListTypeToken(final SAgentClientLocationSetActivity activity) {
		this.activity = activity;
	}
	
    final SAgentClientLocationSetActivity activity;
}
