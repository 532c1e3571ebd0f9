package baseadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import clicklistener.OnItemClickListener;
import listener.ItemClickListener;
import listener.ItemLongClickListener;

/**
 * The list adapter base of the app: BaseRecyclerViewAdapterHelper's BaseQuickAdapter, taking the
 * listener and setter names the screens use. The rows register child view ids, so a screen's row
 * click and row long-click listeners hear the clicks on those registered views.
 */
public abstract class AudioListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public AudioListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setOnItemChildClickListener((a, view, position) -> listener.onItemClick((adapter.AudioListAdapter<?, ?>) this, view, position));
    }

    public void setOnItemChildClickListener(ItemClickListener listener) {
        setOnItemChildClickListener((a, view, position) -> listener.onItemChildClick(this, view, position));
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        setOnItemChildLongClickListener((a, view, position) -> listener.onItemLongClick((adapter.AudioListAdapter<?, ?>) this, view, position));
    }

    public void setOnItemChildLongClickListener(ItemLongClickListener listener) {
        setOnItemChildLongClickListener((a, view, position) -> listener.onItemChildLongClick(this, view, position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener((com.chad.library.adapter.base.listener.OnItemClickListener) (a, view, position) -> listener.onItemClick((adapter.AudioListAdapter<?, ?>) this, view, position));
    }

    public void setData(List<? extends T> list) {
        setList(list);
    }

    public void setItems(List<? extends T> list) {
        setList(list);
    }
}
