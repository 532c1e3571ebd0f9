package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The list adapter base under the name the music screens use.
 */
public abstract class AudioListAdapter<T, VH extends BaseViewHolder> extends baseadapter.AudioListAdapter<T, VH> {

    public AudioListAdapter(int layoutResId) {
        super(layoutResId);
    }
}
