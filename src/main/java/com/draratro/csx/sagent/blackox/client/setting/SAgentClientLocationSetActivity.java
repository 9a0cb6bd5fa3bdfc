/*
 * Lets the user choose a location, first from a list of stored manual areas and then from search
 * results shown in a dialog. onCreate fills the list from SettingUtil.getAreaManual, with the
 * "[KEY]..." part of each entry removed. loadLocations starts one LocationSearchTask at a time,
 * and the task's JSON comes back through onReadUrlResult, which parses it with Gson and passes it
 * to showLocations. showLocations builds entries of the form "name / country (area)[KEY]key",
 * stores them in locationItems for the dialog listeners, locks the orientation and shows either a
 * choice dialog or a no-location message. loadTask guards against overlapping searches and is
 * cleared on pause, after each result and by clearLoadTask.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.draratro.csx.sagent.blackox.client.history.LocalizedText;
import com.draratro.csx.sagent.blackox.client.ui.common.BaseActivity;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherLocationInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

public class SAgentClientLocationSetActivity extends BaseActivity {

	private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory
			.getLogger(SAgentClientLocationSetActivity.class.getSimpleName());
	/**
	 * Character that must not appear in a built location entry; showLocations replaces it with
	 * "?".
	 */
	private final String delimiter = ";";

	private ListView areaList;
	/**
	 * Static, so it holds the application context rather than the activity and is shared by every
	 * instance of this screen.
	 */
	static Context mContext;
	/**
	 * Non-null only while a search is pending; loadLocations ignores new queries until it is
	 * cleared.
	 */
	private LocationSearchTask loadTask = null;

	// setting data
	String dialogTitle;
	/**
	 * Full entries, key suffix included, from the last successful search; the dialog shows the
	 * stripped names, so a listener can map a picked index back to the entry with its key.
	 */
	String[] locationItems;

	/**
	 * Initialize
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getApplicationContext();
		configureActionBar(0, true);
		setContentView(R.layout.sagent_area_sel);

		// EditText event handle
		final EditText areaEdit = (EditText) findViewById(R.id.area_edit);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// Key events from the search field go to LocationEditKeyListener, which receives this
		// activity and the field.
		areaEdit.setOnKeyListener(new LocationEditKeyListener(this, areaEdit));

		areaList = (ListView) findViewById(R.id.area_list);
		// When this is null the list stays without an adapter, but the click listener is still set
		// and is given the null array.
		String[] items = SettingUtil.getAreaManual(mContext);
		if (items != null) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,
					toDisplayNames(items));
			areaList.setAdapter(adapter);
			areaList.setDividerHeight(0);
		}
		// The listener gets the raw entries, with keys, while the adapter shows stripped names, so
		// positions in the two arrays match.
		areaList.setOnItemClickListener(new LocationItemClickListener(this, items));
	}

	/**
	 * Options menu
	 *
	 * @param item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Cancels a running location search
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (loadTask != null) {
			// Clearing the reference lets a later loadLocations start a fresh search after the
			// screen returns.
			loadTask.cancel(false);
			loadTask = null;
		}

	}

	// Strips the "[KEY]..." suffix from each stored location entry
	private static String[] toDisplayNames(String[] locations) {
		List<String> list = new ArrayList<String>();
		if (locations != null && locations.length > 0) {
			String message = "getLocationViewItems items.length=" + locations.length; //$NON-NLS-1$
			for (String item : locations) {
				// The regex matches the literal text "[KEY]", so "A / B (C)[KEY]123" gives "A / B
				// (C)" as element 0.
				String[] itemSelector = item.split("\\[KEY]"); //$NON-NLS-1$

				if (itemSelector != null && itemSelector.length > 0) {
					list.add(itemSelector[0]);
				}
			}
			return list.toArray(new String[0]);
		}
		// A null or empty input gives null, not an empty array.
		return null;
	}

	private void showLocations(List<AccuWeatherLocationInfo> localeList) {
		boolean canShowDialog = true;
		// A null or empty result list, including failed JSON parsing, leads to the no-location
		// message dialog.
		if (localeList != null && localeList.size() != 0) {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < localeList.size(); i++) {
				AccuWeatherLocationInfo.CountryInfo nCountry = localeList
						.get(i).getCountry();
				AccuWeatherLocationInfo.AdministrativeAreaInfo nAdministrative = localeList
						.get(i).getAdministrativeArea();
				String keyCode = localeList.get(i).getKey();
				// Results missing a country, an administrative area or a key are dropped; if all
				// are dropped the message dialog is shown instead.
				if (nCountry != null && nAdministrative != null
						&& keyCode != null) {
					String localizedCountry = nCountry.getLocalizedName();
					String localizedAdminArea = "";
					localizedAdminArea = nAdministrative.getLocalizedName();

					// Append the administrative area only when it is present
					String finalCountryName;
					// Example: country "B" with area "C" gives "B (C)"; with an empty area it
					// gives just "B".
					if(localizedAdminArea.isEmpty()) {
						finalCountryName = localizedCountry;
					} else {
						finalCountryName = localizedCountry
								+ " ("
								+ localizedAdminArea
								+ ")";
					}

					 final String displayName = localeList.get(i).getLocalizedName()
					 + " / " + finalCountryName + "[KEY]" + keyCode;

					 // Names from the service can contain ";", so it is replaced before the entry
					 // is stored.
					 list.add(displayName.replace(delimiter, "?"));
				}
			}

			if (list.size() > 0) {
				// Replaces the previous search's entries only when at least one result is usable.
				this.locationItems = list.toArray(new String[0]);
			} else {
				canShowDialog = false;
				LOGGER.warn("list.size(0)");
			}
		} else {
			canShowDialog = false;
			LOGGER.warn("localeList ERROR");
		}

		// The orientation is pinned before either dialog is shown, on both the success and the
		// failure path.
		lockOrientation();

		if (canShowDialog) {
			new AlertDialog.Builder(this)
					.setTitle(dialogTitle)
					.setItems(toDisplayNames(locationItems),
							new LocationDialogClickListener(this))
					.setOnCancelListener(
							new LocationSetCancelListener(this)).show();
		} else {
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog
					.setMessage(
							LocalizedText.selectVariant(
									mContext,
									Locale.getDefault().toString(),
									this.getString(R.string.weather_no_location_croft)))
					.setPositiveButton(R.string.main_setting_ok,
							new LocationDialogNegativeListener(this))
					.setOnCancelListener(
							new LocationPickerCancelListener(this)).show();
		}
	}

	protected final void loadLocations(String query) {
		// A query that arrives while a search is still pending is dropped, not queued.
		if (loadTask == null) {
			loadTask = new LocationSearchTask(this);
			loadTask.execute(query);
		}
	}

	public final void onReadUrlResult(String jsonStr) {
		String message = "readUrlResult() jsonStr = " + jsonStr; //$NON-NLS-1$
		List<AccuWeatherLocationInfo> localeList = null;

		if (jsonStr != null) {
			try {
				com.google.gson.Gson googleJson = new com.google.gson.Gson();
				Type familyListType = new LocationListTypeToken(this).getType();

				// A JsonSyntaxException is caught and logged, leaving localeList null so the
				// message dialog is shown.
				localeList = googleJson.fromJson(jsonStr, familyListType);

			} catch (com.google.gson.JsonSyntaxException e) {
				LOGGER.warn("JsonSyntaxException {}" + e.getMessage());
			}
		}

		// Called even for a null jsonStr, so every result, failed or not, ends in a dialog.
		showLocations(localeList);

		// Cleared after the dialog is built, allowing the next search.
		loadTask = null;
	}

	/**
	 * clear the loadTask
	 */
	public final void clearLoadTask(){
		loadTask = null;
	}

	//The present landscape/portrait mode of smartphone is fixed.
	protected final void lockOrientation() {
		Configuration config = getResources().getConfiguration();
		int currentOrientation = config.orientation; // current orientation
		int rotation =  getWindowManager().getDefaultDisplay().getRotation();

		// Rotations 0 and 90 map to the normal portrait or landscape constants; 180 and 270 map to
		// the reversed ones. Example: a portrait screen at ROTATION_180 requests
		// SCREEN_ORIENTATION_REVERSE_PORTRAIT. An orientation that is neither portrait nor
		// landscape requests nothing.
		switch (rotation) {
		case Surface.ROTATION_0:
		case Surface.ROTATION_90:
			if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			break;
		case Surface.ROTATION_180:
		case Surface.ROTATION_270:
			if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			} else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			}
			break;
		}
	}

	//Unfix the landscape/portrait mode of smartphone
	protected final void unlockOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
