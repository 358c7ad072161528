package app.deeplink2;

import app.json.JsonObjectAccessor;
import app.json.JsonObjectImpl;

/**
 * The data related to how the app was installed on the device.
 */
public final class InstallInfo implements JsonConvertible {
	/**
	 * Creates instance with the given data.
	 *
	 * @param appId the app id of the install.
	 * @param url the install url.
	 * @param timestamp the install time.
	 * @param originalUrl the original install url. This can be null.
	 */
	public static JsonConvertible build(String appId, String url, long timestamp, String originalUrl) {
		return new InstallInfo(appId, url, timestamp, originalUrl);
	}
	
	/**
	 * A missing key becomes "" for the ids and urls, 0 for the time, and null for originalUrl. The
	 * keys must match those written in toJson.
	 */
	public static JsonConvertible buildWithJson(JsonObjectAccessor json) {
		String appId = json.getString("install_app_id", "");
		String url = json.getString("install_url", "");
		long timestamp = json.getLong("install_time", 0L);
		String originalUrl = json.getString("install_original_url", null);
		return new InstallInfo(appId, url, timestamp, originalUrl);
	}
	
	public final String appId;
	public final String url;
	public final long installTimeMillis;
	public final String originalUrl;
	
	public InstallInfo(String appId, String url, long installTimeMillis, String originalUrl) {
		this.appId = appId;
		this.url = url;
		this.installTimeMillis = installTimeMillis;
		this.originalUrl = originalUrl;
	}
	
	/**
	 * @return JsonObjectAccessor
	 */
	@Override
	public JsonObjectAccessor toJson() {
		JsonObjectAccessor json = JsonObjectImpl.build();
		json.setString("install_app_id", appId);
		json.setString("install_url", url);
		json.setLong("install_time", installTimeMillis);
		// The key is left out when originalUrl is null, so buildWithJson reads it back as null.
		if (originalUrl != null) {
			json.setString("install_original_url", originalUrl);
		}
		return json;
	}
}
