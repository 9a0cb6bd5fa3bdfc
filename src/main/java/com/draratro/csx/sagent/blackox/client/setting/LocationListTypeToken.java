package com.draratro.csx.sagent.blackox.client.setting;

import com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather.AccuWeatherLocationInfo;

import java.util.List;

/**
 * Subclassed so that List<AccuWeatherLocationInfo> is recorded in this class's generic superclass
 * signature.
 */
final class LocationListTypeToken extends com.a.b.c.a_2<List<AccuWeatherLocationInfo>> {
	
	LocationListTypeToken(final SAgentClientLocationSetActivity activity) {
		this.activity = activity;
	}
	
    final SAgentClientLocationSetActivity activity;
}
