/*
 * Callback given the settings store and the key that changed.
 */
package app.settings;

public interface SettingsListener {
  void onChanged(Settings2 settings, String key);
}
