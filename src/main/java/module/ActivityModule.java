/*
 * Holds one Activity and serves it as the Context of that activity's bindings. The layout manager
 * method builds on whatever Context it is passed, and the Context binding here can supply it.
 * Every presenter method takes a concrete presenter and returns that same object typed as its MVP
 * interface, so the module never creates a presenter itself. Splash and music list presenters use
 * Object as their view type; the rest name a view interface.
 */
package module;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.presenter.HomePresenter;
import app.presenter.MainPresenter;
import app.presenter.MembershipPresenter;
import contract.AIAudioMvpPresenter;
import contract.AIAudioView;
import contract.HomeMvpPresenter;
import contract.HomeView;
import contract.InputMvpPresenter;
import contract.InputView;
import contract.LoginMvpPresenter;
import contract.LoginView;
import contract.MainMvpPresenter;
import contract.MainView;
import contract.MembershipMvpPresenter;
import contract.MembershipView;
import contract.MusicListMvpPresenter;
import contract.PayMvpPresenter;
import contract.PayView;
import contract.SongListMvpPresenter;
import contract.SongListView;
import contract.SplashMvpPresenter;
import contract.StoreVideoMvpPresenter;
import contract.StoreVideoView;
import contract.VideoListMvpPresenter;
import contract.VideoListView;
import contract.WorkAudioMvpPresenter;
import contract.WorkAudioView;
import presenter.AIAudioPresenter;
import presenter.InputPresenter;
import presenter.LoginPresenter;
import presenter.MusicListPresenter;
import presenter.PayPresenter;
import presenter.SongListPresenter;
import presenter.SplashPresenter;
import presenter.StoreVideoPresenter;
import presenter.VideoListPresenter;
import presenter.WorkAudioPresenter;

/**
 * Per-activity bindings: the activity as Context, a vertical list layout manager, and each
 * screen's presenter under the type its injector takes.
 */
public class ActivityModule {
    /**
     * Set at construction and never changed; provideContext returns it on every call, so objects
     * built from that Context are tied to this activity rather than the application.
     */
    public final Activity activity;

    /**
     * The activity is stored without a null check, and provideContext returns whatever was passed
     * here.
     */
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity itself, not its application context.
     */
    public Context provideContext() {
        return activity;
    }

    /**
     * Makes a new manager on each call; the one-argument LinearLayoutManager constructor gives a
     * vertical, non-reversed layout.
     */
    public LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Returns its argument as the type MainActivityInjector.injectPresenter takes.
     */
    public MainMvpPresenter<MainView> provideMainPresenter(MainPresenter<MainView> presenter) {
        return presenter;
    }

    public SplashMvpPresenter<Object> provideSplashPresenter(SplashPresenter<Object> presenter) {
        return presenter;
    }

    public MusicListMvpPresenter<Object> provideMusicListPresenter(MusicListPresenter<Object> presenter) {
        return presenter;
    }

    /**
     * Returns its argument as the type MembershipActivityInjector.injectPresenter takes.
     */
    public MembershipMvpPresenter<MembershipView> provideMembershipPresenter(MembershipPresenter<MembershipView> presenter) {
        return presenter;
    }

    /**
     * As with every presenter binding here, no copy or wrapper is made, so the caller receives the
     * very object passed in.
     */
    public VideoListMvpPresenter<VideoListView> provideVideoListPresenter(VideoListPresenter<VideoListView> presenter) {
        return presenter;
    }

    public StoreVideoMvpPresenter<StoreVideoView> provideStoreVideoPresenter(StoreVideoPresenter<StoreVideoView> presenter) {
        return presenter;
    }

    public AIAudioMvpPresenter<AIAudioView> provideAIAudioPresenter(AIAudioPresenter<AIAudioView> presenter) {
        return presenter;
    }

    public InputMvpPresenter<InputView> provideInputPresenter(InputPresenter<InputView> presenter) {
        return presenter;
    }

    public HomeMvpPresenter<HomeView> provideHomePresenter(HomePresenter<HomeView> presenter) {
        return presenter;
    }

    public WorkAudioMvpPresenter<WorkAudioView> provideWorkAudioPresenter(WorkAudioPresenter<WorkAudioView> presenter) {
        return presenter;
    }

    public SongListMvpPresenter<SongListView> provideSongListPresenter(SongListPresenter<SongListView> presenter) {
        return presenter;
    }

    public PayMvpPresenter<PayView> providePayPresenter(PayPresenter<PayView> presenter) {
        return presenter;
    }

    public LoginMvpPresenter<LoginView> provideLoginPresenter(LoginPresenter<LoginView> presenter) {
        return presenter;
    }
}
