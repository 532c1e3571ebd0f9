package listadapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The list adapter base under the name the adapters extend.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends adapter.AudioListAdapter<T, VH> {

    public BaseListAdapter(int layoutResId) {
        super(layoutResId);
    }
}
