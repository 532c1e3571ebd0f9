/*
 * My Work list view: shows the work files and launches an app component chosen by the presenter.
 */
package contract;

import java.util.List;

import common.MvpView;
import model.AudioFileModel;

public interface WorkView extends MvpView {
    void showWorkList(List<AudioFileModel> workModelList);

    void launchComponent(String packageName, CharSequence className);

    /** The presenter's name for launchComponent. */
    default void openApp(String packageName, String className) {
        // A String className widens to CharSequence here, so no conversion takes place.
        launchComponent(packageName, className);
    }
}
