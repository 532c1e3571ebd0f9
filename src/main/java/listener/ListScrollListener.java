package listener;

/**
 * The hiding scroll listener under the name My Work uses.
 */
public abstract class ListScrollListener extends scroll.HidingScrollListener {
}
