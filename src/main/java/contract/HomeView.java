/*
 * The home screen's view, which adds nothing to MvpView's shared methods.
 */
package contract;

import common.MvpView;

public interface HomeView extends MvpView {
}
