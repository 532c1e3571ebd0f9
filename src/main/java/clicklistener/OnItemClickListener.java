package clicklistener;

import android.view.View;

/**
 * Click on a whole row (the screen overrides onItemClick).
 */
public interface OnItemClickListener {
    default void onItemClick(adapter.AudioListAdapter<?, ?> adapter, View view, int position) {
    }
}
