package app.di;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alredex.vocalremover.ui.home.AIAudioActivity;
import com.alredex.vocalremover.ui.main.MainActivity;
import com.alredex.vocalremover.ui.mine.membership.MembershipActivity;
import com.alredex.vocalremover.ui.music.MusicListActivity;
import com.alredex.vocalremover.ui.splash.SplashActivity;
import com.alredex.vocalremover.ui.video.VideoListActivity;

import contract.AIAudioMvpPresenter;
import contract.AIAudioView;
import contract.FolderListView;
import contract.FolderVideoView;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import data.DataManager;

import app.dialog.InputDialog;
import app.dialog.InputDialogInjector;
import app.dialog.LoginDialog;
import app.dialog.LoginDialogInjector;
import app.dialog.PayDialog;
import app.dialog.PayDialogInjector;

import home.AIAudioActivityInjector;
import ui.home.HomeFragment;
import home.HomeFragmentInjector;

import javax.inject.Provider;

import main.MainActivityInjector;

import membership.MembershipActivityInjector;

import module.ActivityModule;
import module.ActivityModule_ProvideAIAudioPresenterFactory;
import module.ActivityModule_ProvideContextFactory;
import module.ActivityModule_ProvideHomePresenterFactory;
import module.ActivityModule_ProvideInputPresenterFactory;
import module.ActivityModule_ProvideLinearLayoutManagerFactory;
import module.ActivityModule_ProvideLoginPresenterFactory;
import module.ActivityModule_ProvideMainPresenterFactory;
import module.ActivityModule_ProvideMembershipPresenterFactory;
import module.ActivityModule_ProvideMusicListPresenterFactory;
import module.ActivityModule_ProvidePayPresenterFactory;
import module.ActivityModule_ProvideSongListPresenterFactory;
import module.ActivityModule_ProvideSplashPresenterFactory;
import module.ActivityModule_ProvideStoreVideoPresenterFactory;
import module.ActivityModule_ProvideVideoListPresenterFactory;
import module.ActivityModule_ProvideWorkAudioPresenterFactory;

import app.vocal.fragment.FolderListFragment;
import app.vocal.fragment.FolderListFragmentInjector;
import app.vocal.fragment.MusicListActivityInjector;
import app.vocal.fragment.SongListFragment;
import app.vocal.fragment.SongListFragmentInjector;

import presenter.AIAudioPresenter;
import presenter.AIAudioPresenter_Factory;
import presenter.FolderListPresenter;
import presenter.FolderVideoPresenter;
import app.presenter.HomePresenter;
import presenter.InputPresenter;
import presenter.LoginPresenter;
import app.presenter.MainPresenter;
import presenter.MainPresenter_Factory;
import app.presenter.MembershipPresenter;
import presenter.MembershipPresenter_Factory;
import presenter.MusicListPresenter;
import presenter.MusicListPresenter_Factory;
import presenter.PayPresenter;
import presenter.SongListPresenter;
import presenter.SplashPresenter;
import presenter.SplashPresenter_Factory;
import presenter.StoreVideoPresenter;
import presenter.StoreVideoPresenter_Factory;
import presenter.VideoListPresenter;
import presenter.VideoListPresenter_Factory;
import presenter.WorkAudioPresenter;

import splash.SplashActivityInjector;

import app.video.FolderVideoFragment;
import video.FolderVideoFragmentInjector;
import app.video.StoreVideoFragment;
import video.StoreVideoFragmentInjector;
import app.video.VideoListFieldSetter;

import app.work.WorkAudioFragment;
import work.WorkAudioFragmentInjector;

/**
 * Assembles an AppInjector from an ActivityModule and a CoreComponent.
 */
public final class AppInjectorFactory {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both dependencies are mandatory. The setters reject null at once, and build() rejects any
     * dependency that was never set.
     */
    public static final class Builder {
        public ActivityModule appModule;
        public CoreComponent coreComponent;

        public Builder() {
        }

        public Builder setAppModule(ActivityModule module) {
            // Throws NullPointerException here rather than later, inside a provider.
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setCoreComponent(CoreComponent component) {
            this.coreComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /** The names BaseActivity calls. */
        public Builder activityModule(ActivityModule module) {
            return setAppModule(module);
        }

        public Builder appComponent(CoreComponent component) {
            return setCoreComponent(component);
        }

        public AppInjector build() {
            // Throws IllegalStateException naming the missing type if its setter was never called.
            Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            return new AppInjectorImpl(appModule, coreComponent);
        }
    }

    /**
     * Presenters come in two lifetimes. Those behind DoubleCheck providers are created once per
     * AppInjectorImpl and handed to every later injection of that screen: Main, Splash, MusicList,
     * Membership, VideoList, StoreVideo and AIAudio. The getX() methods build a new presenter on
     * every call, so each dialog or fragment instance gets its own. A second AppInjector gets its
     * own, separate set of cached presenters.
     */
    public static final class AppInjectorImpl implements AppInjector {
        public final AppInjectorImpl component = this;
        public final CoreComponent coreComponent;
        public final ActivityModule appModule;
        public Provider<DataManager> cacheProvider;
        public Provider<MainPresenter<MainView>> playbackProvider;
        public Provider<MainMvpPresenter<MainView>> equalizerProvider;
        public Provider<SplashPresenter<Object>> audioProvider;
        public Provider<SplashMvpPresenter<Object>> settingsProvider;
        public Provider<MusicListPresenter<Object>> storeProvider;
        public Provider<MusicListMvpPresenter<Object>> sessionProvider;
        public Provider<MembershipPresenter<MembershipView>> musicStoreProvider;
        public Provider<MembershipMvpPresenter<MembershipView>> settingsStoreProvider;
        public Provider<VideoListPresenter<VideoListView>> playlistProvider;
        public Provider<VideoListMvpPresenter<VideoListView>> lyricsProvider;
        public Provider<StoreVideoPresenter<StoreVideoView>> aiProvider;
        public Provider<StoreVideoMvpPresenter<StoreVideoView>> shareProvider;
        public Provider<AIAudioPresenter<AIAudioView>> exportProvider;
        public Provider<AIAudioMvpPresenter<AIAudioView>> membershipProvider;

        /**
         * The fields are assigned before initialize() runs, but initialize() works from its
         * parameters, not from these fields.
         */
        public AppInjectorImpl(ActivityModule module, CoreComponent provider) {
            this.coreComponent = provider;
            this.appModule = module;
            initialize(module, provider);
        }

        /**
         * These getters read DataManager straight from coreComponent on each call rather than
         * through cacheProvider. checkNotNullFromComponent throws NullPointerException if
         * provideCore() returns null.
         */
        public final InputPresenter<InputView> getMusicStore() {
            return new InputPresenter<InputView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final HomePresenter<HomeView> getPlaybackStore() {
            return new HomePresenter<HomeView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final FolderVideoPresenter<FolderVideoView> getSessionModel() {
            return new FolderVideoPresenter<FolderVideoView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final WorkAudioPresenter<WorkAudioView> getSettingsStore() {
            return new WorkAudioPresenter<WorkAudioView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final FolderListPresenter<FolderListView> getMusicAdapter() {
            return new FolderListPresenter<FolderListView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final SongListPresenter<SongListView> getVideoAdapter() {
            return new SongListPresenter<SongListView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final PayPresenter<PayView> getAudioAdapter() {
            return new PayPresenter<PayView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final LoginPresenter<LoginView> getLyricsAdapter() {
            return new LoginPresenter<LoginView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        /**
         * Passes a freshly built PayPresenter through the module on each call. Nothing is cached
         * here.
         */
        public final PayMvpPresenter<PayView> getAccountContract() {
            return ActivityModule_ProvidePayPresenterFactory.providePayPresenter(appModule, getAudioAdapter());
        }

        public final InputMvpPresenter<InputView> getShareModel() {
            return ActivityModule_ProvideInputPresenterFactory.provideInputPresenter(appModule, getMusicStore());
        }

        public final SongListMvpPresenter<SongListView> getPlaylistRepository() {
            return ActivityModule_ProvideSongListPresenterFactory.provideSongListPresenter(appModule, getVideoAdapter());
        }

        public final WorkAudioMvpPresenter<WorkAudioView> getSettingsRepository() {
            return ActivityModule_ProvideWorkAudioPresenterFactory.provideWorkAudioPresenter(appModule, getSettingsStore());
        }

        /**
         * Not cached: every call asks the module again, for the Context and then for the layout
         * manager. Injected screens therefore don't share one through this class.
         */
        public final LinearLayoutManager getLayoutManager() {
            return ActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(appModule,
                    ActivityModule_ProvideContextFactory.provideContext(appModule));
        }

        public final LoginMvpPresenter<LoginView> getExportModel() {
            return ActivityModule_ProvideLoginPresenterFactory.provideLoginPresenter(appModule, getLyricsAdapter());
        }

        public final HomeMvpPresenter<HomeView> getAiRepository() {
            return ActivityModule_ProvideHomePresenterFactory.provideHomePresenter(appModule, getPlaybackStore());
        }

        /**
         * Order matters. Each presenter factory captures cacheProvider, and each DoubleCheck
         * wrapper captures the factory assigned just above it. Moving a line above its dependency
         * would hand that factory a null provider. The unwrapped factories build a new presenter
         * per get(), but injection only reads the wrappers, which keep the first instance.
         */
        public final void initialize(final ActivityModule appModule, final CoreComponent coreComponentParam) {
            this.cacheProvider = new CoreCacheProvider(coreComponentParam);
            this.playbackProvider = MainPresenter_Factory.create(cacheProvider);
            // DoubleCheck builds the presenter on the first get(), under double-checked locking,
            // and returns that same object from every later get().
            this.equalizerProvider = DoubleCheck.provider(ActivityModule_ProvideMainPresenterFactory.create(appModule, playbackProvider));
            this.audioProvider = SplashPresenter_Factory.create(cacheProvider);
            this.settingsProvider = DoubleCheck.provider(ActivityModule_ProvideSplashPresenterFactory.create(appModule, audioProvider));
            this.storeProvider = MusicListPresenter_Factory.create(cacheProvider);
            this.sessionProvider = DoubleCheck.provider(ActivityModule_ProvideMusicListPresenterFactory.create(appModule, storeProvider));
            this.musicStoreProvider = MembershipPresenter_Factory.create(cacheProvider);
            this.settingsStoreProvider = DoubleCheck.provider(ActivityModule_ProvideMembershipPresenterFactory.create(appModule, musicStoreProvider));
            this.playlistProvider = VideoListPresenter_Factory.create(cacheProvider);
            this.lyricsProvider = DoubleCheck.provider(ActivityModule_ProvideVideoListPresenterFactory.create(appModule, playlistProvider));
            this.aiProvider = StoreVideoPresenter_Factory.create(cacheProvider);
            this.shareProvider = DoubleCheck.provider(ActivityModule_ProvideStoreVideoPresenterFactory.create(appModule, aiProvider));
            this.exportProvider = AIAudioPresenter_Factory.create(cacheProvider);
            this.membershipProvider = DoubleCheck.provider(ActivityModule_ProvideAIAudioPresenterFactory.create(appModule, exportProvider));
        }

        /**
         * Each override delegates to a helper that returns the instance. The interface discards
         * that return value.
         */
        @Override
        public void injectAdDialog(LoginDialog adDialog) {
            injectAdDialogView(adDialog);
        }

        @Override
        public void injectWaveform(WorkAudioFragment waveformView) {
            injectWaveformView(waveformView);
        }

        @Override
        public void injectPlayerControls(FolderListFragment playerControls) {
            injectPlayerControlsView(playerControls);
        }

        @Override
        public void injectEqualizer(HomeFragment equalizerView) {
            injectEqualizerView(equalizerView);
        }

        @Override
        public void injectMembership(MembershipActivity membershipActivity) {
            injectMembershipActivity(membershipActivity);
        }

        @Override
        public void injectExportDialog(PayDialog exportDialog) {
            injectExportView(exportDialog);
        }

        @Override
        public void injectMusicList(MusicListActivity musicListActivity) {
            injectMusicListActivity(musicListActivity);
        }

        @Override
        public void injectMain(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void injectLyrics(SongListFragment lyricsView) {
            injectLyricsView(lyricsView);
        }

        @Override
        public void injectSettingsView(StoreVideoFragment settingsView) {
            injectSettingsScreen(settingsView);
        }

        @Override
        public void injectPlaybackView(FolderVideoFragment playbackView) {
            injectPlaybackControls(playbackView);
        }

        @Override
        public void injectAiAudio(AIAudioActivity aiAudioActivity) {
            injectAiAudioActivity(aiAudioActivity);
        }

        @Override
        public void injectShareDialog(InputDialog shareDialog) {
            injectShareDialogView(shareDialog);
        }

        @Override
        public void injectVideoList(VideoListActivity videoListView) {
            injectVideoListActivity(videoListView);
        }

        @Override
        public void injectSplash(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        /**
         * Uses the cached Splash presenter, so a recreated SplashActivity receives the same
         * presenter object as the first one.
         */
        public final SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivityInjector.injectPresenter(instance, settingsProvider.get());
            return instance;
        }

        /**
         * A new LoginPresenter for each dialog instance.
         */
        public final LoginDialog injectAdDialogView(LoginDialog instance) {
            LoginDialogInjector.injectPresenter(instance, getExportModel());
            return instance;
        }

        /**
         * The presenter and the layout manager are both requested anew for each fragment instance.
         */
        public final WorkAudioFragment injectWaveformView(WorkAudioFragment instance) {
            WorkAudioFragmentInjector.injectPresenter(instance, getSettingsRepository());
            WorkAudioFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        public final FolderListFragment injectPlayerControlsView(FolderListFragment instance) {
            FolderListFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            FolderListFragmentInjector.injectPresenter(instance, getMusicAdapter());
            return instance;
        }

        public final HomeFragment injectEqualizerView(HomeFragment instance) {
            HomeFragmentInjector.injectPresenter(instance, getAiRepository());
            return instance;
        }

        /**
         * Cached presenter, shared by every MembershipActivity injected through this component.
         */
        public final MembershipActivity injectMembershipActivity(MembershipActivity instance) {
            MembershipActivityInjector.injectPresenter(instance, settingsStoreProvider.get());
            return instance;
        }

        public final PayDialog injectExportView(PayDialog instance) {
            PayDialogInjector.injectPresenter(instance, getAccountContract());
            return instance;
        }

        /**
         * The presenter is cached, but the layout manager is requested anew for each activity
         * instance.
         */
        public final MusicListActivity injectMusicListActivity(MusicListActivity instance) {
            MusicListActivityInjector.injectPresenter(instance, sessionProvider.get());
            MusicListActivityInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        /**
         * Every MainActivity injected by this component receives the single cached Main presenter.
         */
        public final MainActivity injectMainActivity(MainActivity instance) {
            MainActivityInjector.injectPresenter(instance, equalizerProvider.get());
            return instance;
        }

        public final SongListFragment injectLyricsView(SongListFragment instance) {
            SongListFragmentInjector.injectPresenter(instance, getPlaylistRepository());
            SongListFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        /**
         * Cached presenter, but a fresh layout-manager request for each fragment instance.
         */
        public final StoreVideoFragment injectSettingsScreen(StoreVideoFragment instance) {
            StoreVideoFragmentInjector.injectPresenter(instance, shareProvider.get());
            StoreVideoFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        public final FolderVideoFragment injectPlaybackControls(FolderVideoFragment instance) {
            FolderVideoFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            FolderVideoFragmentInjector.injectPresenter(instance, getSessionModel());
            return instance;
        }

        /**
         * Cached presenter, shared across AIAudioActivity instances for the life of this
         * component.
         */
        public final AIAudioActivity injectAiAudioActivity(AIAudioActivity instance) {
            AIAudioActivityInjector.injectPresenter(instance, membershipProvider.get());
            return instance;
        }

        public final InputDialog injectShareDialogView(InputDialog instance) {
            InputDialogInjector.injectPresenter(instance, getShareModel());
            return instance;
        }

        /**
         * Goes through VideoListFieldSetter rather than an injector class, with the same effect:
         * the cached presenter plus a fresh layout-manager request.
         */
        public final VideoListActivity injectVideoListActivity(VideoListActivity instance) {
            VideoListFieldSetter.setPresenter(instance, lyricsProvider.get());
            VideoListFieldSetter.setLayoutManager(instance, getLayoutManager());
            return instance;
        }

        /**
         * Adapts CoreComponent to a Provider so the presenter factories can pull the DataManager
         * lazily. It caches nothing: each get() calls provideCore() again, and a null result there
         * raises NullPointerException.
         */
        public static final class CoreCacheProvider implements Provider<DataManager> {
            public final CoreComponent coreComponent;

            public CoreCacheProvider(CoreComponent module) {
                this.coreComponent = module;
            }

            @Override
            public DataManager get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.provideCore());
            }
        }
    }
}
