package listener;

import android.view.View;

/**
 * Click on a row's registered view: screens override the one they listen for.
 */
public interface ItemClickListener {
    default void onItemClick(adapter.AudioListAdapter<?, ?> adapter, View view, int position) {
    }

    default void onItemChildClick(baseadapter.AudioListAdapter<?, ?> adapter, View view, int position) {
    }
}
