package listener;

import android.view.View;

/**
 * Long click on a row's registered view: screens override the one they listen for.
 */
public interface ItemLongClickListener {
    default boolean onItemLongClick(adapter.AudioListAdapter<?, ?> adapter, View view, int position) {
        return false;
    }

    default boolean onItemChildLongClick(baseadapter.AudioListAdapter<?, ?> adapter, View view, int position) {
        return false;
    }
}
