/*
 * Looks up city-name suggestions for a typed place name on a background thread and passes the raw
 * response text to the location-setting activity. onPreExecute shows a cancellable spinner and
 * locks orientation. doInBackground builds the autocomplete URL from the server config and reads
 * the body. onPostExecute dismisses the spinner and passes the text to onReadUrlResult; the text
 * is null on bad input or on any read failure. Cancelling the spinner cancels the task, and
 * onCancelled then dismisses the spinner, clears the activity's task and unlocks orientation.
 */
package com.draratro.csx.sagent.blackox.client.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherUrlBuilder;
import com.draratro.csx.sagent.util.ServerConfig;
import com.draratro.csx.sagent.util.ServerConfigProvider;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

import jp.co.draratro.agent.voicecontrol2.R;

public class LocationSearchTask extends AsyncTask<String, Void, String> {

	private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory
			.getLogger(LocationSearchTask.class.getSimpleName());

	private SAgentClientLocationSetActivity activity = null;
	/**
	 * The field is static, so all instances share one dialog reference, and each onPreExecute
	 * replaces it.
	 */
	private static ProgressDialog progressDialog  = null;
	private final ServerConfig config;

	public LocationSearchTask(SAgentClientLocationSetActivity activity) {
		super();

		this.activity = activity;
		config = ServerConfigProvider.getConfig(this.activity);
	}

	/**
	 * Reads the whole body as UTF-8 in chunks of 1024 characters. Any I/O failure is logged and
	 * gives null, and the reader is closed in every case.
	 */
	private static String readUrl(String urlString) {
		BufferedReader reader = null;
		String content = null;
		try {

			URL url = new URL(urlString);
			reader = new BufferedReader(new InputStreamReader(
					url.openStream(), "UTF-8"));

			StringBuffer buffer = new StringBuffer();
			int read;
			char[] chars = new char[1024];
			while ((read = reader.read(chars)) != -1) {
				buffer.append(chars, 0, read);
			}
			content = buffer.toString();

		} catch (MalformedURLException e) {
			LOGGER.warn("MalformedURLException {}"+ e.getMessage());
		} catch (UnknownHostException e) {
			LOGGER.warn("UnknownHostException {}"+e.getMessage());
		} catch (FileNotFoundException e) {
			LOGGER.warn("FileNotFoundException {}"+e.getMessage());
		} catch (IOException e) {
			LOGGER.warn("IOException {}"+e.getMessage());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LOGGER.warn("IOException {}"+e.getMessage());
				}
			}
		}
		return content;
	}


	@Override
	protected String doInBackground(String... str)
	{
		String result = null;

		// A null or empty first parameter skips the request and returns null.
		if (str[0] != null && !str[0].isEmpty()) {
			String encodeLocStr = str[0];
			if (encodeLocStr != null && !encodeLocStr.isEmpty()) {
				encodeLocStr = encodeLocStr.trim();
			}

			final AccuWeatherUrlBuilder builder = new AccuWeatherUrlBuilder();
			builder.setUrlBase("{$protocol}://{$hostName}/locations/v1/cities/autocomplete.json?q={$location}&apikey={$apiKey}&language={$language}");
			builder.setLocation(encodeLocStr);
			String lang = activity.getString(R.string.main_setting_language_accuweather);
			// When the app's service language is Japanese, a query made only of ASCII letters,
			// digits and whitespace is sent in English instead. For example, "New York" goes out
			// with the English language code.
			if (lang.equals(Locale.JAPAN.getLanguage()) && encodeLocStr.matches ("^[0-9A-Za-z\\s]+$")) {
				lang = Locale.US.getLanguage();
			}
			builder.setLanguage(lang);
			builder.setApiKey(config.get("ACCUWEATHER_API_KEY"));
			builder.setHostName(config.getHostName());
			builder.setProtocol(config.getProtocol());
			result = LocationSearchTask.readUrl(builder.getUrlStr());
		}
		else {
			LOGGER.warn("param error! str = " + str[0]);
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// dismiss can throw IllegalArgumentException once the dialog's window is detached. The
		// exception is ignored so the activity cleanup below still runs.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {

        }
		activity.clearLoadTask();
		activity.unlockOrientation();
	}

	@Override
	protected void onPostExecute(String result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {

			}
		}
		// result is null when the query was empty or the read failed.
		activity.onReadUrlResult(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(activity.getString(R.string.main_setting_loc_searching));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new LocationSearchCancelListener(this));
		progressDialog.show();

		// Orientation stays locked while the spinner shows; onCancelled unlocks it.
		activity.lockOrientation();
	}
}
