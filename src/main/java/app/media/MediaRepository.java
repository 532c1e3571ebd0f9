/*
 * Reads, registers and removes audio and video entries in the Android MediaStore by building SQL
 * selections over the _data path column. The list and search methods share one pattern: an OR of
 * extension LIKE clauses, an exclusion of one scratch path, and an optional keyword match on
 * title, artist or album. Their bound arguments are appended in the same order as their
 * placeholders. Cursor rows are copied into AudioItem or VideoModel objects, with a title cut from
 * the display name and a size in megabytes. The insert methods first look the path up with
 * getAudioByPath or getVideoByPath and insert only when no row exists.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.utils.soundfile.SoundFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import config.AppConfig;
import config.FormatRegistry;
import model.AudioItem;
import model.VideoModel;
import app.media2.FileUtils;
import app.media2.MediaDuration;

public class MediaRepository implements MediaSource {
    /**
     * Supplies the ContentResolver for every query, insert, update and delete, and the default
     * artist string used on insert.
     */
    public final Context context;


    public MediaRepository(Context context) {
        this.context = context;
    }

    /**
     * Returns one page of external video rows. Paging, sort column and direction come from the
     * arguments and the registry's sort mode, not from the title.
     */
    @Override
    public List<VideoModel> queryVideos(String keyWord, int page, int size) {
        ArrayList<Object> queryArgs = new ArrayList<>();
        String selectionWhere = "(_DATA NOT LIKE ?)";
        // Each key of the registry's extension map becomes one LIKE argument of "%." plus the key,
        // so key mp4 matches any path ending in .mp4.
        Iterator<String> it = FormatRegistry.instance.getExtensionMap().keySet().iterator();
        String extensionWhere = "(";
        while (it.hasNext()) {
            String ext = it.next();
            queryArgs.add("%." + ext);
            // The string starts as the single character "(", so " OR " is added only before the
            // second and later clauses.
            if (extensionWhere.length() > 1) {
                extensionWhere = extensionWhere + " OR ";
            }
            extensionWhere = extensionWhere + "(_DATA LIKE ?)";
        }
        // With keys mp4 and mkv this gives "(((_DATA LIKE ?) OR (_DATA LIKE ?))) AND (_DATA NOT
        // LIKE ?)", with arguments "%.mp4", "%.mkv" and then the scratch pattern.
        String selection = "(" + (extensionWhere + ")") + ") AND " + selectionWhere;
        // This argument must come after all extension arguments because its NOT LIKE placeholder
        // follows them in the selection text. Any keyword arguments follow it.
        queryArgs.add("%espeak-data/scratch%");
        if (keyWord != null && keyWord.length() > 0) {
            // The keyword is wrapped unescaped, so a % or _ inside it acts as a LIKE wildcard.
            String keyWordPattern = "%" + keyWord + "%";
            // Wraps the earlier selection and ANDs a three-way OR onto it. A row must pass the
            // extension and scratch filters and also match the keyword in title, artist or album.
            selection = "(" + (selection + " AND (") + "(TITLE LIKE ?) OR (ARTIST LIKE ?) OR (ALBUM LIKE ?)" + "))";
            queryArgs.add(keyWordPattern);
            queryArgs.add(keyWordPattern);
            queryArgs.add(keyWordPattern);
        }
        ArrayList<VideoModel> videos = new ArrayList<>();
        // Every element added above is a String, so copying into a String array succeeds.
        String[] qArgs = queryArgs.toArray(new String[queryArgs.size()]);
        String[] QUERY_PROJECTION = {"_id", "_display_name", "title", "duration", "artist", "album", "mime_type", "_size", "_data"};
        // Pages are 1-based: page 3 with size 20 gives offset 40, which skips the first 40 rows
        // and returns rows 41 to 60.
        int offset = (page - 1) * size;
        String newOrder = "date_modified DESC";
        Cursor cursor = null;
        // From Android 11 (API R), sort and paging go in a Bundle of query arguments. Older
        // releases get them inside the sort-order string below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Sort direction: 0 is ascending, 1 is descending.
            int sortDirection = ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
            String sortColumn = MediaStore.MediaColumns.DATE_MODIFIED;
            // Mode 2 is date ascending, 3 name ascending, 4 name descending, 5 size descending and
            // 6 size ascending. Mode 1 or any other value keeps date modified descending.
            if (FormatRegistry.instance.getSortMode() == 2) {
                sortDirection = ContentResolver.QUERY_SORT_DIRECTION_ASCENDING;
                sortColumn = MediaStore.MediaColumns.DATE_MODIFIED;
            } else if (FormatRegistry.instance.getSortMode() == 3) {
                sortColumn = MediaStore.MediaColumns.DISPLAY_NAME;
                sortDirection = ContentResolver.QUERY_SORT_DIRECTION_ASCENDING;
            } else if (FormatRegistry.instance.getSortMode() == 4) {
                sortColumn = MediaStore.MediaColumns.DISPLAY_NAME;
            } else if (FormatRegistry.instance.getSortMode() == 5) {
                sortColumn = MediaStore.MediaColumns.SIZE;
            } else if (FormatRegistry.instance.getSortMode() == 6) {
                sortColumn = MediaStore.MediaColumns.SIZE;
                sortDirection = ContentResolver.QUERY_SORT_DIRECTION_ASCENDING;
            }
            Bundle queryBundle = new Bundle();
            queryBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryBundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, qArgs);
            queryBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{sortColumn});
            queryBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, sortDirection);
            queryBundle.putInt(ContentResolver.QUERY_ARG_LIMIT, size);
            queryBundle.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, QUERY_PROJECTION, queryBundle, null);
        } else {
            // Uses the same mode mapping as the Bundle branch, written as ORDER BY text. Any mode
            // outside 2 to 6 keeps "date_modified DESC".
            if (FormatRegistry.instance.getSortMode() == 2) {
                newOrder = MediaStore.MediaColumns.DATE_MODIFIED + " ASC";
            } else if (FormatRegistry.instance.getSortMode() == 3) {
                newOrder = MediaStore.MediaColumns.DISPLAY_NAME + " ASC";
            } else if (FormatRegistry.instance.getSortMode() == 4) {
                newOrder = MediaStore.MediaColumns.DISPLAY_NAME + " DESC";
            } else if (FormatRegistry.instance.getSortMode() == 5) {
                newOrder = MediaStore.MediaColumns.SIZE + " DESC";
            } else if (FormatRegistry.instance.getSortMode() == 6) {
                newOrder = MediaStore.MediaColumns.SIZE + " ASC";
            }
            // Older providers take paging appended to the sort order.
            String options = newOrder + " LIMIT " + offset + ", " + size;
            // Page 3 with size 20 and the default mode sends "date_modified DESC LIMIT 40, 20",
            // SQLite's offset-then-count form.
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, QUERY_PROJECTION, selection, qArgs, options);
        }
        // A null cursor or an empty result leaves the returned list empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                VideoModel info = new VideoModel();
                info.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                info.displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                // A display name of "clip.final.mp4" gives title "clip.final", cut at the last
                // dot. A null name, or one without a dot, falls back to the title column.
                if (info.displayName == null || !info.displayName.contains(".")) {
                    info.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                } else {
                    info.title = info.displayName.substring(0, info.displayName.lastIndexOf('.'));
                }
                info.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                info.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                // Bytes are divided by 1024 twice: 5242880 bytes gives 5.0, so sizeText is "5.0M".
                float tSizeMB = ((((float) cursor.getLong(cursor.getColumnIndexOrThrow("_size"))) / 1024.0f) / 1024.0f);
                info.sizeText = tSizeMB + "M";
                info.sizeMb = tSizeMB;
                info.size = tSizeMB;
                info.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Rows without a display name or path are dropped after paging, so a page can hold
                // fewer than size items even when later rows exist.
                if (!TextUtils.isEmpty(info.displayName) && !TextUtils.isEmpty(info.path)) {
                    videos.add(info);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return videos;
    }

    /**
     * Looks up the external audio row whose _data equals the path exactly and deletes it through
     * its id URI. Only the first matching row is deleted, and a path with no row changes nothing.
     */
    @Override
    public void deleteAudio(String filePath) {
        MediaStore.Audio.Media.getContentUriForPath(filePath);
        String[] projection = {"_id"};
        String[] selectionArgs = {filePath};
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, "_data = ?", selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            Uri itemUri = ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            cr.delete(itemUri, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Lists external audio files with a supported extension, optionally filtered by keyword. The
     * provider returns them in title_key order, but the final list is re-sorted newest first by
     * each file's modification time on disk.
     */
    @Override
    public List<AudioItem> listAudio(String keyWord) {
        ArrayList<Object> queryArgs = new ArrayList<>();
        String selectionWhere = "(_DATA NOT LIKE ?)";
        // The selection has the same shape as in queryVideos, built here over the extensions
        // SoundFile reports.
        String[] extensions = SoundFile.getSupportedExtensions();
        int length = extensions.length;
        String extensionWhere = "(";
        for (int i = 0; i < length; i++) {
            String ext = extensions[i];
            queryArgs.add("%." + ext);
            if (extensionWhere.length() > 1) {
                extensionWhere = extensionWhere + " OR ";
            }
            extensionWhere = extensionWhere + "(_DATA LIKE ?)";
        }
        String selection = "(" + (extensionWhere + ")") + ") AND " + selectionWhere;
        // Must follow the extension arguments to line up with the NOT LIKE placeholder. Keyword
        // arguments come after it.
        queryArgs.add("%espeak-data/scratch%");
        if (keyWord != null && keyWord.length() > 0) {
            String keyWordPattern = "%" + keyWord + "%";
            selection = "(" + (selection + " AND (") + "(TITLE LIKE ?) OR (ARTIST LIKE ?) OR (ALBUM LIKE ?)" + "))";
            queryArgs.add(keyWordPattern);
            queryArgs.add(keyWordPattern);
            queryArgs.add(keyWordPattern);
        }
        ArrayList<AudioItem> audios = new ArrayList<>();
        String[] qArgs = queryArgs.toArray(new String[queryArgs.size()]);
        // Besides the shared columns, year is read into each item.
        String[] QUERY_PROJECTION = {"_id", "_display_name", "title", "duration", "artist", "album", "year", "mime_type", "_size", "_data", "is_ringtone", "is_alarm", "is_notification", "is_music"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, QUERY_PROJECTION, selection, qArgs, "title_key");
        if (cursor != null) {
            cursor.close();
        }
        // Only rows from this external collection become items in the returned list.
        Cursor externalCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, QUERY_PROJECTION, selection, qArgs, "title_key");
        if (externalCursor != null && externalCursor.moveToFirst()) {
            do {
                AudioItem info = new AudioItem();
                info.id = externalCursor.getLong(externalCursor.getColumnIndexOrThrow("_id"));
                info.displayName = externalCursor.getString(externalCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                info.name = info.displayName;
                if (info.displayName == null || !info.displayName.contains(".")) {
                    info.title = externalCursor.getString(externalCursor.getColumnIndexOrThrow("title"));
                } else {
                    info.title = info.displayName.substring(0, info.displayName.lastIndexOf('.'));
                }
                info.duration = externalCursor.getInt(externalCursor.getColumnIndexOrThrow("duration"));
                info.album = externalCursor.getString(externalCursor.getColumnIndexOrThrow("album"));
                info.artist = externalCursor.getString(externalCursor.getColumnIndexOrThrow("artist"));
                info.year = externalCursor.getString(externalCursor.getColumnIndexOrThrow("year"));
                float tSizeMB = ((((float) externalCursor.getLong(externalCursor.getColumnIndexOrThrow("_size"))) / 1024.0f) / 1024.0f);
                info.sizeText = tSizeMB + "M";
                info.sizeMb = tSizeMB;
                info.size = tSizeMB;
                info.path = externalCursor.getString(externalCursor.getColumnIndexOrThrow("_data"));
                // The path is lowercased only for the suffix tests, so a name such as
                // SONG.KGM.FLAC is excluded too, while info.path keeps its original case.
                String ext2 = TextUtils.isEmpty(info.path) ? "" : info.path.toLowerCase();
                if (!TextUtils.isEmpty(info.displayName) && !TextUtils.isEmpty(info.path) && !ext2.endsWith(".mgg0.flac") && !ext2.endsWith(".mgg1.flac") && !ext2.endsWith(".mgg2.flac") && !ext2.endsWith(".kgm.flac")) {
                    audios.add(info);
                }
            } while (externalCursor.moveToNext());
        }
        if (externalCursor != null) {
            externalCursor.close();
        }
        // Newest files first.
        Collections.sort(audios, new Comparator<AudioItem>() {
            @Override
            public int compare(AudioItem o1, AudioItem o2) {
                if (o1 == null && o2 == null) {
                    return 0;
                }
                // A null item or an item with an empty path sorts before a non-null item with a
                // path. The filter above already keeps empty paths out of this list.
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                try {
                    if (TextUtils.isEmpty(o1.path) && TextUtils.isEmpty(o2.path)) {
                        return 0;
                    }
                    if (!TextUtils.isEmpty(o1.path)) {
                        if (!TextUtils.isEmpty(o2.path)) {
                            File file1 = new File(o1.path);
                            File file2 = new File(o2.path);
                            return file1.lastModified() < file2.lastModified() ? 1 : file1.lastModified() == file2.lastModified() ? 0 : -1;
                        }
                        return 1;
                    }
                    return -1;
                } catch (Exception e) {
                    return 0;
                }
            }
        });
        return audios;
    }

    /**
     * Registers a file in the external audio collection and returns the new row's URI. It returns
     * null when a row for the exact path already exists. filePathTime is stored as the duration;
     * zero or below makes the duration come from MediaDuration instead.
     */
    public Uri insertAudio(String filePath, long filePathTime) {
        AudioItem audio = getAudioByPath(filePath);
        // On Android 10 and later, an existing row gets is_pending set to 0 so it is no longer
        // held as pending. A failure here is only logged, and the method still returns null below.
        if (audio != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio.id);
                ContentValues values2 = new ContentValues();
                values2.put("is_pending", 0);
                context.getContentResolver().update(uri, values2, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (audio != null) {
            return null;
        }
        long duration = filePathTime <= 0 ? MediaDuration.getDurationMillis(filePath) : filePathTime;
        // Only a lowercase ".aac" suffix picks audio/aac. Every other name, including ".AAC", is
        // registered as audio/mpeg.
        String mimeType = filePath.endsWith(".aac") ? "audio/aac" : "audio/mpeg";
        // File.length() returns 0 for a missing file, and that 0 is then stored as the size.
        long sizeLong = new File(filePath).length();
        ContentValues values = new ContentValues();
        values.put("_data", filePath);
        values.put("title", FileUtils.getFileNameWithoutExtension(filePath));
        values.put("_size", Long.valueOf(sizeLong));
        values.put("mime_type", mimeType);
        // The artist is always the app's default artist string, not a value read from the file.
        values.put("artist", context.getString(R.string.default_artist));
        values.put("duration", Long.valueOf(duration));
        values.put("is_music", true);
        values.put("is_pending", 0);
        Uri itemUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        return context.getContentResolver().insert(itemUri, values);
    }

    /**
     * Follows the same flow as insertAudio for the video collection. Every new row is recorded as
     * video/mp4 whatever the file's extension, and no is_music flag is set.
     */
    public Uri insertVideo(String filePath, long filePathTime) {
        VideoModel audio = getVideoByPath(filePath);
        if (audio != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, audio.id);
                ContentValues values2 = new ContentValues();
                values2.put("is_pending", 0);
                context.getContentResolver().update(uri, values2, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (audio != null) {
            return null;
        }
        long duration = filePathTime <= 0 ? MediaDuration.getDurationMillis(filePath) : filePathTime;
        long sizeLong = new File(filePath).length();
        ContentValues values = new ContentValues();
        values.put("_data", filePath);
        values.put("title", FileUtils.getFileNameWithoutExtension(filePath));
        values.put("_size", Long.valueOf(sizeLong));
        values.put("mime_type", "video/mp4");
        values.put("artist", context.getString(R.string.default_artist));
        values.put("duration", Long.valueOf(duration));
        values.put("is_pending", 0);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Returns the external audio row whose _data equals filePath exactly, or null when none
     * exists. The cursor is closed on both return paths.
     */
    public AudioItem getAudioByPath(String filePath) {
        String[] projection = {"_id", MediaStore.MediaColumns.DISPLAY_NAME, "title", "duration", "artist", "album", "year", "mime_type", "_size", "_data"};
        String[] selectionArgs = {filePath};
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, projection, "_data = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            AudioItem info = new AudioItem();
            info.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            info.displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
            info.name = info.displayName;
            if (info.displayName == null || !info.displayName.contains(".")) {
                info.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            } else {
                info.title = info.displayName.substring(0, info.displayName.lastIndexOf('.'));
            }
            info.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            info.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
            info.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
            info.year = cursor.getString(cursor.getColumnIndexOrThrow("year"));
            float tSizeMB = ((((float) cursor.getLong(cursor.getColumnIndexOrThrow("_size"))) / 1024.0f) / 1024.0f);
            // Here the size text ends in "MB": 1048576 bytes gives "1.0MB".
            info.sizeText = tSizeMB + "MB";
            info.sizeMb = tSizeMB;
            info.size = tSizeMB;
            info.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            cursor.close();
            return info;
        }
        cursor.close();
        return null;
    }

    /**
     * Works like getAudioByPath on the video collection. The title is taken directly from the
     * title column rather than cut from the display name, and no artist or year is read.
     */
    public VideoModel getVideoByPath(String filePath) {
        String[] projection = {"_id", MediaStore.MediaColumns.DISPLAY_NAME, "title", "duration", "artist", "album", "mime_type", "_size", "_data"};
        String[] selectionArgs = {filePath};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, projection, "_data = ?", selectionArgs, null);
        if (cursor.moveToFirst()) {
            VideoModel info = new VideoModel();
            info.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            info.displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
            info.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            info.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            info.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
            float tSizeMB = ((((float) cursor.getLong(cursor.getColumnIndexOrThrow("_size"))) / 1024.0f) / 1024.0f);
            info.sizeText = tSizeMB + "M";
            info.sizeMb = tSizeMB;
            info.size = tSizeMB;
            info.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            cursor.close();
            return info;
        }
        cursor.close();
        return null;
    }

    /**
     * Lists videos whose extensions appear in AppConfig, from both the internal and external
     * collections, optionally filtered by keyword. The result is sorted newest first by file
     * modification time.
     */
    @Override
    public List<VideoModel> listVideos(String keyWord) {
        ArrayList<Object> queryArgs = new ArrayList<>();
        String selectionWhere = "(_DATA NOT LIKE ?)";
        String[] extensions = AppConfig.getVideoExtensions();
        int length = extensions.length;
        String extensionWhere = "(";
        for (int i = 0; i < length; i++) {
            String ext = extensions[i];
            queryArgs.add("%." + ext);
            if (extensionWhere.length() > 1) {
                extensionWhere = extensionWhere + " OR ";
            }
            extensionWhere = extensionWhere + "(_DATA LIKE ?)";
        }
        String selection = "(" + (extensionWhere + ")") + ") AND " + selectionWhere;
        queryArgs.add("%espeak-data/scratch%");
        if (keyWord != null && keyWord.length() > 0) {
            String keyWordPattern = "%" + keyWord + "%";
            selection = "(" + (selection + " AND (") + "(TITLE LIKE ?) OR (ARTIST LIKE ?) OR (ALBUM LIKE ?)" + "))";
            queryArgs.add(keyWordPattern);
            queryArgs.add(keyWordPattern);
            queryArgs.add(keyWordPattern);
        }
        ArrayList<VideoModel> videos = new ArrayList<>();
        String[] qArgs = queryArgs.toArray(new String[queryArgs.size()]);
        String[] QUERY_PROJECTION = {"_id", "_display_name", "title", "duration", "artist", "album", "mime_type", "_size", "_data"};
        // Both collections are queried with the same selection and arguments. Their title order
        // only decides the merged order before the final sort.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, QUERY_PROJECTION, selection, qArgs, "title");
        Cursor externalCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, QUERY_PROJECTION, selection, qArgs, "title");
        // Rows are read only when both cursors exist. If either query returns null, whatever did
        // open is closed and the list stays empty.
        if (cursor != null && externalCursor != null) {
            // MergeCursor yields all internal rows first, then the external ones. Closing it
            // closes both underlying cursors.
            Cursor mc = new MergeCursor(new Cursor[]{cursor, externalCursor});
            if (mc.moveToFirst()) {
                do {
                    VideoModel info = new VideoModel();
                    info.id = mc.getLong(mc.getColumnIndexOrThrow("_id"));
                    info.displayName = mc.getString(mc.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    info.title = mc.getString(mc.getColumnIndexOrThrow("title"));
                    info.duration = mc.getInt(mc.getColumnIndexOrThrow("duration"));
                    info.album = mc.getString(mc.getColumnIndexOrThrow("album"));
                    float tSizeMB = ((((float) mc.getLong(mc.getColumnIndexOrThrow("_size"))) / 1024.0f) / 1024.0f);
                    info.sizeText = tSizeMB + "M";
                    info.sizeMb = tSizeMB;
                    info.size = tSizeMB;
                    info.path = mc.getString(mc.getColumnIndexOrThrow("_data"));
                    if (!TextUtils.isEmpty(info.displayName) && !TextUtils.isEmpty(info.path)) {
                        videos.add(info);
                    }
                } while (mc.moveToNext());
            }
            mc.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (externalCursor != null) {
                externalCursor.close();
            }
        }
        // Newest files first.
        Collections.sort(videos, new Comparator<VideoModel>() {
            @Override
            public int compare(VideoModel o1, VideoModel o2) {
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                try {
                    if (TextUtils.isEmpty(o1.path) && TextUtils.isEmpty(o2.path)) {
                        return 0;
                    }
                    if (!TextUtils.isEmpty(o1.path)) {
                        if (!TextUtils.isEmpty(o2.path)) {
                            File file1 = new File(o1.path);
                            File file2 = new File(o2.path);
                            return file1.lastModified() < file2.lastModified() ? 1 : file1.lastModified() == file2.lastModified() ? 0 : -1;
                        }
                        return 1;
                    }
                    return -1;
                } catch (Exception e) {
                    return 0;
                }
            }
        });
        return videos;
    }

    /**
     * Deletes the first external video row whose _data matches the path exactly. A path with no
     * row is ignored.
     */
    @Override
    public void deleteVideo(String filePath) {
        MediaStore.Audio.Media.getContentUriForPath(filePath);
        String[] projection = {"_id"};
        String[] selectionArgs = {filePath};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, "_data = ?", selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            Uri itemUri = ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            cr.delete(itemUri, null, null);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Passes 0 as filePathTime, so the duration is always read through MediaDuration. An already
     * registered path still yields null.
     */
    @Override
    public Uri addAudio(String filePath) {
        return insertAudio(filePath, 0);
    }

    /**
     * Passes 0, so the video's duration comes from MediaDuration, and an existing row yields null
     * as in insertVideo.
     */
    @Override
    public Uri addVideo(String filePath) {
        return insertVideo(filePath, 0);
    }
}
