package scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list's screen when to hide its bottom bar (onHide, also called onStop: the list scrolled
 * down by more than the threshold) and when to show it again (onShow, also called onStart:
 * scrolled back up by more than the threshold).
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private static final int HIDE_THRESHOLD = 20;

    private int scrolledDistance = 0;

    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public void onHide() {
        onStop();
    }

    public void onShow() {
        onStart();
    }

    public void onStop() {
    }

    public void onStart() {
    }
}
