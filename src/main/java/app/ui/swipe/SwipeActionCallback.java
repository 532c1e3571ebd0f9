/*
 * Drives drag-to-reorder and swipe gestures on list rows and forwards each stage of a gesture to a
 * BaseDraggableModule. When a gesture starts, onSelectedChanged marks the row's view with a
 * dragging or swiping tag. clearView reads and resets those tags to send the matching end call.
 * During a swipe, onChildDrawOver clips the canvas to the uncovered strip so the module can draw
 * there. Header, footer, load-more and empty rows are kept out of every stage through
 * isSpecialViewType.
 */
package app.ui.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * Bridges drag and swipe gestures to a BaseDraggableModule. Every listener call is null-checked, and
 * with a null listener isLongPressDragEnabled and isItemViewSwipeEnabled return false, so drag and swipe are both off.
 */
public class SwipeActionCallback extends ItemTouchHelper.Callback {

    public BaseDraggableModule listener;

    /**
     * getMoveThreshold and getSwipeThreshold return these fields unchanged for every holder, so changing them applies to all view
     * types at once.
     */
    public float swipeThreshold = 0.7f;
    public float moveThreshold = 0.1f;

    public SwipeActionCallback(BaseDraggableModule adapterListener) {
        this.listener = adapterListener;
    }

    /**
     * Rows can be dragged in any of the four directions.
     */
    public int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    /**
     * END is layout-relative, so a swipe may arrive with either sign of dX; onChildDrawOver handles both.
     */
    public int swipeFlags = ItemTouchHelper.END;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags turn off both drag and swipe for reserved rows.
        if (isSpecialViewType(viewHolder)) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press drag is off whenever the module reports a toggle view, even when drag is
        // enabled.
        return listener != null && listener.isDragEnabled() && !listener.hasToggleView();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return listener != null ? listener.isSwipeEnabled() : false;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return moveThreshold;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves are allowed only between rows of the same view type; returning true is what leads
        // ItemTouchHelper to call onMoved.
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isSpecialViewType(viewHolder)) {
            if (listener != null) {
                listener.onItemDragStart(viewHolder);
            }
            // clearView reads this tag to send onItemDragEnd once, then resets it to false.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {
            if (listener != null) {
                listener.onItemSwipeStart(viewHolder);
            }
            // clearView reads this tag to send onItemSwipeClear once for this swipe, then resets
            // it.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }



    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int sourceLocation, RecyclerView.ViewHolder target, int targetLocation, int x, int y) {
        super.onMoved(recyclerView, source, sourceLocation, target, targetLocation, x, y);
        if (listener != null) {
            listener.onItemDragMoving(source, target);
        }
    }




    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reserved types never get tags in onSelectedChanged, so they have nothing to end.
        if (isSpecialViewType(viewHolder)) return;

        // The tag is null on a view that was never dragged, so it is checked before the cast to
        // boolean.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            if (listener != null) {
                listener.onItemDragEnd(viewHolder);
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }

        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            if (listener != null) {
                listener.onItemSwipeClear(viewHolder);
            }
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {
            View itemView = viewHolder.itemView;
            // save and restore keep the clip and translation from affecting anything drawn after
            // this row.
            canvas.save();

            // The clip covers the strip the row has uncovered, and the origin moves to that
            // strip's left edge. Example: a row spanning 0 to 1080 with dX -300 clips 780 to 1080
            // with the origin at 780; with dX 200 it clips 0 to 200 with the origin at 0.
            if (dX > 0) {
                canvas.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                canvas.translate(itemView.getLeft(), itemView.getTop());
            } else {
                canvas.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                canvas.translate(itemView.getRight() + dX, itemView.getTop());
            }

            if (listener != null) {
                listener.onItemSwiping(canvas, viewHolder, dX, dY, isCurrentlyActive);
            }
            canvas.restore();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Reserved rows never produce an onItemSwiped call.
        if (isSpecialViewType(viewHolder)) return;

        if (listener != null) {
            listener.onItemSwiped(viewHolder);
        }
    }

    // Reserved view types that never take part in dragging or swiping.
    public final boolean isSpecialViewType(RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();

        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW;
    }


}
