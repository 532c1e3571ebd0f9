/*
 * Decides whether playback is blocked by the play limit. When the limit is enabled and the saved
 * count has reached AppConfig.playLimit, it shows the limit dialog and reports busy.
 */
package app.presenter;

import com.alredex.vocalremover.ui.base.BasePresenter;

import contract.MusicPresenter;
import contract.PlayLimitView;

import config.AppConfig;

import data.DataManager;

import app.media2.RecordCounter;

public class PlayLimitPresenter<V extends PlayLimitView> extends BasePresenter<V> implements MusicPresenter<V> {
    public PlayLimitPresenter(DataManager dataManager) {
        super(dataManager);
    }

    @Override
    public boolean isBusy() {
        // The check is inclusive, e.g. with playLimit 3 a saved count of 3 blocks and 2 passes.
        // Disabling playLimitEnabled never blocks.
        if (RecordCounter.getSavedCount() >= AppConfig.playLimit && AppConfig.playLimitEnabled) {
            getView().showPlayLimitDialog();
            return true;
        }
        return false;
    }
}
