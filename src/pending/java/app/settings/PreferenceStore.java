/*
 * Stores settings in one SharedPreferences file and passes on change events. Each write opens an
 * editor, applies one change and returns; each read fetches the raw value from getAll and hands it
 * to JsonConverter with the caller's default; the change callback posts listener notification to
 * the TaskExecutor. Reads, writes and the callback are synchronized on the instance, and while
 * readOnly is true, writes, removals and notifications are dropped.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.JsonConverter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import tasks.TaskExecutor;

/**
 * {@link Settings2}实现，基于{@link SharedPreferences}
 */
public final class PreferenceStore implements Settings2, SharedPreferences.OnSharedPreferenceChangeListener {
  public final SharedPreferences preferences;
  /**
   * Wrapped by Collections.synchronizedList, so single calls on it lock the list; notifications
   * iterate the list returned by JsonConverter.copyOf rather than this field.
   */
  public final List listeners = Collections.synchronizedList(new ArrayList());
  public final TaskExecutor executor;
  public boolean paused = false;
  /**
   * Volatile, so a change made on one thread is seen on the executor thread, where notifyListeners
   * checks it again before calling listeners.
   */
  public volatile boolean readOnly = false;

  public PreferenceStore(SharedPreferences preferences, TaskExecutor executor) {
    this.preferences = preferences;
    this.executor = executor;
  }

  private void notifyListeners(List listeners, String key) {
    // Checked again when the task runs, so notifications queued before the store became read-only
    // are dropped.
    if (readOnly)
      return;

    for (SettingsListener listener : (List<SettingsListener>) listeners)
      listener.onChanged(this, key);
  }

  public static Settings2 create(Context context, TaskExecutor executor, String fileName) {
    // MODE_PRIVATE limits the file to this app; stores created with the same fileName share one
    // underlying SharedPreferences instance.
    return new PreferenceStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), executor);
  }

  @Override
  public synchronized void remove(String key2) {
    if (readOnly)
      return;

    // apply updates the in-memory values at once and writes to disk in the background, so a read
    // right after sees the change.
    preferences.edit().remove(key2).apply();
  }

  @Override
  public synchronized JsonArrayWrapper getEntry(String key2, boolean object) {
    // A missing key yields null here, and that null is passed on to the converter along with a
    // null default.
    Object strOrNull = preferences.getAll().get(key2);
    String jsonString = JsonConverter.asString(strOrNull, null);
    return JsonConverter.toArray(jsonString, object);
  }

  @Override
  public synchronized JsonObjectWrapper getOption(String key2, boolean object) {
    Object strOrNull = preferences.getAll().get(key2);
    String jsonString = JsonConverter.asString(strOrNull, null);
    return JsonConverter.toObject(jsonString, object);
  }

  @Override
  public synchronized boolean contains(String s) {
    return preferences.contains(s);
  }

  @Override
  public synchronized void putOption(String key2, JsonObjectWrapper object) {
    if (readOnly)
      return;

    preferences.edit().putString(key2, object.toString()).apply();
  }

  @Override
  public synchronized void putString2(String key2, String string) {
    if (readOnly)
      return;

    preferences.edit().putString(key2, string).apply();
  }

  @Override
  public synchronized void putInt2(String key2, int string) {
    if (readOnly)
      return;

    preferences.edit().putInt(key2, string).apply();
  }

  @Override
  public synchronized void putLong2(String key2, long string) {
    if (readOnly)
      return;

    preferences.edit().putLong(key2, string).apply();
  }

  @Override
  public synchronized void putBoolean2(String key2, boolean string) {
    if (readOnly)
      return;

    preferences.edit().putBoolean(key2, string).apply();
  }

  @Override
  public synchronized String getString(String key2, String object) {
    Object strOrNull = preferences.getAll().get(key2);
    return JsonConverter.asString(strOrNull, object);
  }

  @Override
  public synchronized Integer getInt(String key2, Integer object) {
    Object strOrNull = preferences.getAll().get(key2);
    return JsonConverter.toInt(strOrNull, object);
  }

  @Override
  public synchronized Long getLong(String key2, Long object) {
    Object strOrNull = preferences.getAll().get(key2);
    return JsonConverter.toLong(strOrNull, object);
  }

  @Override
  public synchronized Boolean getBoolean(String key2, Boolean object) {
    Object strOrNull = preferences.getAll().get(key2);
    return JsonConverter.toBoolean(strOrNull, object);
  }

  @Override
  public synchronized void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key2) {
    if (readOnly)
      return;

    final List currentListeners = JsonConverter.copyOf(listeners);
    // Returns early when no listener is registered, so no task is posted to the executor.
    if (currentListeners.isEmpty())
      return;

    executor.execute(() -> PreferenceStore.this.notifyListeners(currentListeners, key2));
  }
}
