package module;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.presenter.AccountInfoPresenter;
import app.presenter.AccountPresenter;
import app.presenter.AiTaskPresenterImpl;
import app.presenter.FileScanPresenter;
import app.presenter.HomePresenter;
import app.presenter.LoginPresenter;
import app.presenter.MainPresenter;
import app.presenter.MembershipPresenter;
import app.presenter.SimplePresenter;
import app.presenter.StorageScanPresenter;
import app.presenter.TrialPresenter;
import app.presenter.VideoListPresenter;
import app.presenter.WorkPresenter;
import common.MvpView;
import contract.AccountContract;
import contract.AccountInfoContract;
import contract.AccountInfoView;
import contract.AccountView;
import contract.AccountView2;
import contract.ActivityPresenter;
import task.AiTaskPresenter;
import task.AiTaskView;
import contract.FileScanContract;
import contract.FileScanView;
import contract.HomeContract;
import contract.HomeView;
import contract.LoginPresenterContract;
import contract.LoginView;
import contract.MainContract;
import contract.MembershipPresenterContract;
import contract.MembershipView;
import contract.SongListView;
import contract.SongPresenter;
import contract.SplashPresenter;
import contract.StoreContract;
import contract.StorePresenterContract;
import contract.WorkContract;
import contract.WorkView;

/**
 * Per-activity bindings: the activity as Context, a vertical list layout manager, and each
 * screen's presenter under the contract its screen holds.
 */
public class ActivityModule {
    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Context provideContext() {
        return activity;
    }

    public LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public MainContract<AccountView> provideMainPresenter(MainPresenter<AccountView> presenter) {
        return presenter;
    }

    public SplashPresenter<MvpView> provideSplashPresenter(TrialPresenter<MvpView> presenter) {
        return presenter;
    }

    public ActivityPresenter<MvpView> provideMusicListPresenter(SimplePresenter<MvpView> presenter) {
        return presenter;
    }

    public MembershipPresenterContract<MembershipView> provideMembershipPresenter(MembershipPresenter<MembershipView> presenter) {
        return presenter;
    }

    public FileScanContract<FileScanView> provideVideoListPresenter(FileScanPresenter<FileScanView> presenter) {
        return presenter;
    }

    public StorePresenterContract<StoreContract> provideStoreVideoPresenter(VideoListPresenter<StoreContract> presenter) {
        return presenter;
    }

    public AiTaskPresenter<AiTaskView> provideAIAudioPresenter(AiTaskPresenterImpl<AiTaskView> presenter) {
        return presenter;
    }

    public AccountInfoContract<AccountInfoView> provideInputPresenter(AccountInfoPresenter<AccountInfoView> presenter) {
        return presenter;
    }

    public HomeContract<HomeView> provideHomePresenter(HomePresenter<HomeView> presenter) {
        return presenter;
    }

    public WorkContract<WorkView> provideWorkAudioPresenter(WorkPresenter<WorkView> presenter) {
        return presenter;
    }

    public SongPresenter<SongListView> provideSongListPresenter(StorageScanPresenter<SongListView> presenter) {
        return presenter;
    }

    public AccountContract<AccountView2> providePayPresenter(AccountPresenter<AccountView2> presenter) {
        return presenter;
    }

    public LoginPresenterContract<LoginView> provideLoginPresenter(LoginPresenter<LoginView> presenter) {
        return presenter;
    }
}
