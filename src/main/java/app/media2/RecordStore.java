package app.media2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-private copy of RecordCounter's two numbers: the saved index (uses counted) and the
 * saved value (version code of the last reset).
 */
public class RecordStore {
    public static final String PREFS = "record_store";
    public final SharedPreferences prefs;

    public RecordStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getSavedIndex() {
        return prefs.getInt("saved_index", 0);
    }

    public void setSavedIndex(int index) {
        prefs.edit().putInt("saved_index", index).apply();
    }

    public int getSavedValue() {
        return prefs.getInt("saved_value", 0);
    }

    public void setSavedValue(int value) {
        prefs.edit().putInt("saved_value", value).apply();
    }
}
