// Stand-in for the device's media database (Android's MediaProvider, authority "media"), which
// Robolectric lacks. SQLite tables audio and video hold the columns app.media.MediaRepository reads
// and writes, for the volumes internal and external. Registered by the start command and the tests
// (Robolectric.setupContentProvider(MediaStoreProvider.class, "media")), never by the manifest.
package stubs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import java.io.File;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT NOT NULL,"
            + " _data TEXT, _display_name TEXT, title TEXT, title_key TEXT, duration INTEGER, artist TEXT,"
            + " album TEXT, year TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
            + " is_ringtone INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
            + " is_music INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0)";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media-standin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio " + COLUMNS);
                db.execSQL("CREATE TABLE video " + COLUMNS);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** content://media/{volume}/{audio|video}/media[/id] */
    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() < 3 || !"media".equals(s.get(2)) || !("audio".equals(s.get(1)) || "video".equals(s.get(1)))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return s.get(1);
    }

    private static String volume(Uri uri) {
        String v = uri.getPathSegments().get(0);
        // Every volume name other than internal is stored and matched as external here, so rows
        // inserted under external_primary or a removable volume all land in one set. MediaProvider
        // keeps each volume apart.
        return "internal".equals(v) ? "internal" : "external";
    }

    /** The row selection of a URI (volume, and the id when the URI has one) joined with the caller's. */
    private static String where(Uri uri, String selection) {
        String w = "volume = ?";
        if (uri.getPathSegments().size() > 3) {
            w += " AND _id = ?";
        }
        return selection == null || selection.isEmpty() ? w : w + " AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        int n = uri.getPathSegments().size() > 3 ? 2 : 1;
        int extra = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + extra];
        args[0] = volume(uri);
        if (n == 2) {
            args[1] = String.valueOf(ContentUris.parseId(uri));
        }
        for (int i = 0; i < extra; i++) {
            args[n + i] = selectionArgs[i];
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    /** The API 30 form: selection, sort columns/direction, limit and offset from the query-argument Bundle. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        if (queryArgs == null) {
            queryArgs = Bundle.EMPTY;
        }
        String sort = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] columns = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sort == null && columns != null) {
            String dir = queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_ASCENDING) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    ? " DESC" : " ASC";
            sort = String.join(dir + ", ", columns) + dir;
        }
        String limit = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) + ", " + queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT);
        }
        return helper.getReadableDatabase().query(table(uri), projection,
                where(uri, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)),
                whereArgs(uri, queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)),
                null, null, sort, limit);
    }

    /** Fills what MediaProvider derives from the path: display name, title key, dates. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume", volume(uri));
        String path = row.getAsString("_data");
        if (path != null) {
            File file = new File(path);
            if (!row.containsKey("_display_name")) {
                row.put("_display_name", file.getName());
            }
            row.put("date_modified", file.lastModified() / 1000);
        }
        String title = row.getAsString("title");
        if (title != null) {
            // In this stub, title_key is just the lowercased title. MediaProvider derives it with
            // MediaStore.Audio.keyFor, which gives a collation key rather than the plain
            // lowercased text, so sorting or matching on title_key can differ.
            row.put("title_key", title.toLowerCase());
        }
        row.put("date_added", System.currentTimeMillis() / 1000);
        long id = helper.getWritableDatabase().insert(table(uri), null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return (uri.getPathSegments().size() > 3 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + table(uri);
    }
}
