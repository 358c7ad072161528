/*
 * Holds one formatted log record and writes it to logcat. build first turns any object into body
 * text: JSON strings and accessors are pretty-printed, throwables become stack traces and null
 * becomes "null".
 */
package app.logging;

import app.json.JsonArrayAccessor;
import app.json.JsonObjectAccessor;

public final class LogEntry {
    public final int level;

    public final String tag;

    public final String scope;

    public final String title;

    public final String body;

    public LogEntry(
        final int level,
        final String tag,
        final String scope,
        final String title,
        final String body
    ) {
        super();
        this.level = level;
        this.tag = tag;
        this.scope = scope;
        this.title = title;
        this.body = body;
    }

    public static LogEntry build(
        final int level,
        final String tag,
        final String scope,
        final String title,
        final Object body
    ) {
        final String s = stringify(body);
        return new LogEntry(level, tag, scope, title, s);
    }

    /**
     * A String is tried as a JSON object, then as a JSON array, and is returned unchanged only if
     * neither helper yields an accessor. Any exception during conversion yields an empty string
     * instead of propagating.
     */
    public static String stringify(Object obj) {
        try {
            if (obj instanceof String) {
                final JsonObjectAccessor jsonObjectAccessor = app.time.DataUtils.optJsonObject(obj);

                if(jsonObjectAccessor != null) {
                    return jsonObjectAccessor.prettyPrint();
                }

                final JsonArrayAccessor jsonArrayAccessor = app.time.DataUtils.optJsonArray(obj);

                if(jsonArrayAccessor != null) {
                    return jsonArrayAccessor.prettyPrint();
                }

                return (String) obj;
            } else if (obj instanceof JsonObjectAccessor) {
                return ((JsonObjectAccessor) obj).prettyPrint();
            } else if (obj instanceof JsonArrayAccessor) {
                return ((JsonArrayAccessor) obj).prettyPrint();
            } else if (obj instanceof Throwable) {
                return android.util.Log.getStackTraceString((Throwable) obj);
            } else if(obj == null) {
                return "null";
            } else {
                return obj.toString();
            }
        } catch (Throwable ignored) {
            return "";
        }
    }

    public void print() {
        // Lines are printed under "tag/scope" with the text "title: body". Splitting on newlines
        // gives each line of a multi-line body, such as a stack trace, its own logcat record at
        // the same level.
        final String mergedTag = tag + "/" + scope;
        final String message = title + ": " + body;
        final String[] split = message.split("\n");

        for(String string : split) {
            android.util.Log.println(level, mergedTag, string);
        }
    }

    @Override
    public String toString() {
        // Same content as print but on one line, prefixed by the one-letter level name, e.g.
        // "I/tag/scope: title: body".
        final String shortLevel = app.logging.DefaultLogger.fromLevel(level, false);
        return shortLevel + "/" + tag + "/" + scope + ": " + title + ": " + body;
    }

}
