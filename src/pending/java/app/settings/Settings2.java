/*
 * Key-value settings contract: typed writes per key, reads that take a default from the caller,
 * JSON object and array entries, presence checks and removal. PreferenceStore implements it on top
 * of SharedPreferences.
 */
package app.settings;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public interface Settings2 {
  boolean contains(String key);

  void putOption(String key, JsonObjectWrapper value);

  void putString2(String key, String value);

  void putInt2(String key, int value);

  void putLong2(String key, long value);

  void putBoolean2(String key, boolean value);

  JsonArrayWrapper getEntry(String key, boolean object);

  JsonObjectWrapper getOption(String key, boolean object);

  String getString(String key, String defaultValue);

  Integer getInt(String key, Integer defaultValue);

  Long getLong(String key, Long defaultValue);

  Boolean getBoolean(String key, Boolean defaultValue);

  void remove(String key);
}
