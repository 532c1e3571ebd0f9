package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.AudioFileModel;

/**
 * The My Work list and the last deleted work, shared by the screens of one activity.
 */
public class MusicWorkViewModel extends ViewModel {
    public final MutableLiveData<List<AudioFileModel>> workList = new MutableLiveData<>();
    public final MutableLiveData<String> deletedWork = new MutableLiveData<>();

    public void setWorkList(List<AudioFileModel> list) {
        workList.setValue(list);
    }

    public void notifyWorkDeleted(String path) {
        deletedWork.setValue(path);
    }
}
