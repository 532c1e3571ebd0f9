package listener;

/**
 * The load-more listener under the name the video list uses.
 */
public interface OnLoadMoreListener extends com.chad.library.adapter.base.listener.OnLoadMoreListener {
}
