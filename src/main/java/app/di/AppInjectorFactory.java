/*
 * Builds the per-screen injector from an ActivityModule and a CoreComponent, and fills each
 * screen's presenter and layout manager. build() checks that both parts are set, and the
 * AppInjectorImpl constructor wires a chain of providers in initialize() that draw DataManager
 * from the CoreComponent. Seven screens read presenters through DoubleCheck wrappers, so every
 * call on one injector returns the same instance. The other eight get presenters built on each
 * call by the get...Presenter methods, which read DataManager from coreComponent directly. List
 * screens also get a layout manager fetched from the module on each injection.
 */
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

public final class AppInjectorFactory {
    /**
     * Returns a new Builder each call; builders share no state with one another.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Both fields stay null until set, and build() rejects either one left null.
         */
        public ActivityModule appModule;
        public CoreComponent coreComponent;

        public Builder() {
        }

        /**
         * checkNotNull throws NullPointerException at once on a null module, so a bad value fails
         * here rather than later in build().
         */
        public Builder setAppModule(ActivityModule module) {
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

        /**
         * Writes the same coreComponent field as setCoreComponent, so a later call under either
         * name replaces an earlier one.
         */
        public Builder appComponent(CoreComponent component) {
            return setCoreComponent(component);
        }

        public AppInjector build() {
            // checkBuilderRequirement throws IllegalStateException when a field is still null.
            // appModule is checked first, so with both unset the failure names ActivityModule.
            Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            // Each build() returns a separate AppInjectorImpl with its own DoubleCheck caches.
            // Presenters are therefore shared only among screens injected by the same instance.
            return new AppInjectorImpl(appModule, coreComponent);
        }
    }

    /**
     * Holds the module, the core component and the provider graph built once in initialize(). The
     * inject... methods either read those cached providers or build new objects through the get...
     * helpers.
     */
    public static final class AppInjectorImpl implements AppInjector {
        public final AppInjectorImpl component = this;
        public final CoreComponent coreComponent;
        public final ActivityModule appModule;
        /**
         * Assigned in initialize() rather than at declaration, so every provider field below is
         * null until the constructor has run it.
         */
        public Provider<DataManager> dataManagerProvider;
        /**
         * Each plain ...PresenterProvider is an unwrapped factory; the matching
         * ...MvpPresenterProvider is the DoubleCheck wrapper around it, and injection reads only
         * the wrapper.
         */
        public Provider<MainPresenter<MainView>> mainPresenterProvider;
        public Provider<MainMvpPresenter<MainView>> mainMvpPresenterProvider;
        public Provider<SplashPresenter<Object>> splashPresenterProvider;
        public Provider<SplashMvpPresenter<Object>> splashMvpPresenterProvider;
        public Provider<MusicListPresenter<Object>> musicListPresenterProvider;
        public Provider<MusicListMvpPresenter<Object>> musicListMvpPresenterProvider;
        public Provider<MembershipPresenter<MembershipView>> membershipPresenterProvider;
        public Provider<MembershipMvpPresenter<MembershipView>> membershipMvpPresenterProvider;
        public Provider<VideoListPresenter<VideoListView>> videoListPresenterProvider;
        public Provider<VideoListMvpPresenter<VideoListView>> videoListMvpPresenterProvider;
        public Provider<StoreVideoPresenter<StoreVideoView>> storeVideoPresenterProvider;
        public Provider<StoreVideoMvpPresenter<StoreVideoView>> storeVideoMvpPresenterProvider;
        public Provider<AIAudioPresenter<AIAudioView>> aiAudioPresenterProvider;
        public Provider<AIAudioMvpPresenter<AIAudioView>> aiAudioMvpPresenterProvider;

        /**
         * Both arguments come from Builder.build(), which has already rejected nulls.
         */
        public AppInjectorImpl(ActivityModule module, CoreComponent component) {
            this.coreComponent = component;
            this.appModule = module;
            // The final fields are assigned before this call, though initialize() works from its
            // own parameters rather than from these fields.
            initialize(module, component);
        }

        /**
         * These getters read DataManager straight from coreComponent on each call rather than
         * through dataManagerProvider. checkNotNullFromComponent throws NullPointerException if
         * provideCore() returns null.
         */
        public final InputPresenter<InputView> getInputPresenter() {
            return new InputPresenter<InputView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final HomePresenter<HomeView> getHomePresenter() {
            return new HomePresenter<HomeView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final FolderVideoPresenter<FolderVideoView> getFolderVideoPresenter() {
            return new FolderVideoPresenter<FolderVideoView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final WorkAudioPresenter<WorkAudioView> getWorkAudioPresenter() {
            return new WorkAudioPresenter<WorkAudioView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final FolderListPresenter<FolderListView> getFolderListPresenter() {
            return new FolderListPresenter<FolderListView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final SongListPresenter<SongListView> getSongListPresenter() {
            return new SongListPresenter<SongListView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final PayPresenter<PayView> getPayPresenter() {
            return new PayPresenter<PayView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final LoginPresenter<LoginView> getLoginPresenter() {
            return new LoginPresenter<LoginView>(Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
        }

        public final PayMvpPresenter<PayView> getPayMvpPresenter() {
            // Each Mvp getter builds a new concrete presenter and passes it through the module's
            // provider method for that screen, which returns it typed as the Mvp interface.
            // Nothing here caches the result.
            return ActivityModule_ProvidePayPresenterFactory.providePayPresenter(appModule, getPayPresenter());
        }

        public final InputMvpPresenter<InputView> getInputMvpPresenter() {
            return ActivityModule_ProvideInputPresenterFactory.provideInputPresenter(appModule, getInputPresenter());
        }

        public final SongListMvpPresenter<SongListView> getSongListMvpPresenter() {
            return ActivityModule_ProvideSongListPresenterFactory.provideSongListPresenter(appModule, getSongListPresenter());
        }

        public final WorkAudioMvpPresenter<WorkAudioView> getWorkAudioMvpPresenter() {
            return ActivityModule_ProvideWorkAudioPresenterFactory.provideWorkAudioPresenter(appModule, getWorkAudioPresenter());
        }

        /**
         * Asks the module for its context, then for a LinearLayoutManager, on every call and keeps
         * nothing. WorkAudio, FolderList, MusicList, SongList, StoreVideo, FolderVideo and
         * VideoList each get one per injection.
         */
        public final LinearLayoutManager getLayoutManager() {
            return ActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(appModule,
                    ActivityModule_ProvideContextFactory.provideContext(appModule));
        }

        public final LoginMvpPresenter<LoginView> getLoginMvpPresenter() {
            return ActivityModule_ProvideLoginPresenterFactory.provideLoginPresenter(appModule, getLoginPresenter());
        }

        public final HomeMvpPresenter<HomeView> getHomeMvpPresenter() {
            return ActivityModule_ProvideHomePresenterFactory.provideHomePresenter(appModule, getHomePresenter());
        }

        /**
         * Order matters. Each presenter factory captures dataManagerProvider, and each DoubleCheck
         * wrapper captures the factory assigned just above it. Moving a line above its dependency
         * would hand that factory a null provider. The unwrapped factories build a new presenter
         * per get(), but injection only reads the wrappers, which keep the first instance.
         */
        public final void initialize(final ActivityModule appModule, final CoreComponent coreComponentParam) {
            // Wraps the core component so each get() asks it for the DataManager again. The
            // presenter factories below keep this provider, not a DataManager value.
            this.dataManagerProvider = new CoreDataManagerProvider(coreComponentParam);
            this.mainPresenterProvider = MainPresenter_Factory.create(dataManagerProvider);
            // Example: the first mainMvpPresenterProvider.get() runs the module method on one new
            // MainPresenter and caches the result. A second MainActivity injected by this injector
            // gets that same object, and no second MainPresenter is built.
            this.mainMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMainPresenterFactory.create(appModule, mainPresenterProvider));
            this.splashPresenterProvider = SplashPresenter_Factory.create(dataManagerProvider);
            this.splashMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideSplashPresenterFactory.create(appModule, splashPresenterProvider));
            this.musicListPresenterProvider = MusicListPresenter_Factory.create(dataManagerProvider);
            this.musicListMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMusicListPresenterFactory.create(appModule, musicListPresenterProvider));
            this.membershipPresenterProvider = MembershipPresenter_Factory.create(dataManagerProvider);
            this.membershipMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideMembershipPresenterFactory.create(appModule, membershipPresenterProvider));
            this.videoListPresenterProvider = VideoListPresenter_Factory.create(dataManagerProvider);
            this.videoListMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideVideoListPresenterFactory.create(appModule, videoListPresenterProvider));
            this.storeVideoPresenterProvider = StoreVideoPresenter_Factory.create(dataManagerProvider);
            this.storeVideoMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideStoreVideoPresenterFactory.create(appModule, storeVideoPresenterProvider));
            this.aiAudioPresenterProvider = AIAudioPresenter_Factory.create(dataManagerProvider);
            this.aiAudioMvpPresenterProvider = DoubleCheck.provider(ActivityModule_ProvideAIAudioPresenterFactory.create(appModule, aiAudioPresenterProvider));
        }

        /**
         * Each public inject method delegates to a helper of similar name that also returns the
         * filled instance, for callers that want it back.
         */
        @Override
        public void injectLogin(LoginDialog loginDialog) {
            injectLoginDialog(loginDialog);
        }

        @Override
        public void injectWorkAudio(WorkAudioFragment workAudioFragment) {
            injectWorkAudioFragment(workAudioFragment);
        }

        @Override
        public void injectFolderList(FolderListFragment folderListFragment) {
            injectFolderListFragment(folderListFragment);
        }

        @Override
        public void injectHome(HomeFragment homeFragment) {
            injectHomeFragment(homeFragment);
        }

        @Override
        public void injectMembership(MembershipActivity membershipActivity) {
            injectMembershipActivity(membershipActivity);
        }

        @Override
        public void injectPay(PayDialog payDialog) {
            injectPayDialog(payDialog);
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
        public void injectSongList(SongListFragment songListFragment) {
            injectSongListFragment(songListFragment);
        }

        @Override
        public void injectStoreVideo(StoreVideoFragment storeVideoFragment) {
            injectStoreVideoFragment(storeVideoFragment);
        }

        @Override
        public void injectFolderVideo(FolderVideoFragment folderVideoFragment) {
            injectFolderVideoFragment(folderVideoFragment);
        }

        @Override
        public void injectAiAudio(AIAudioActivity aiAudioActivity) {
            injectAiAudioActivity(aiAudioActivity);
        }

        @Override
        public void injectInput(InputDialog inputDialog) {
            injectInputDialog(inputDialog);
        }

        @Override
        public void injectVideoList(VideoListActivity videoListActivity) {
            injectVideoListActivity(videoListActivity);
        }

        @Override
        public void injectSplash(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        public final SplashActivity injectSplashActivity(SplashActivity instance) {
            // get() creates the presenter on first use and returns the cached one on every later
            // call.
            SplashActivityInjector.injectPresenter(instance, splashMvpPresenterProvider.get());
            return instance;
        }

        public final LoginDialog injectLoginDialog(LoginDialog instance) {
            // A new LoginPresenter per dialog, so each dialog's presenter is a distinct object
            // from the previous one's.
            LoginDialogInjector.injectPresenter(instance, getLoginMvpPresenter());
            return instance;
        }

        public final WorkAudioFragment injectWorkAudioFragment(WorkAudioFragment instance) {
            WorkAudioFragmentInjector.injectPresenter(instance, getWorkAudioMvpPresenter());
            // WorkAudio receives a fresh presenter and a layout manager on every injection, so
            // nothing carries over between fragment instances.
            WorkAudioFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        public final FolderListFragment injectFolderListFragment(FolderListFragment instance) {
            FolderListFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            // FolderList gets the concrete FolderListPresenter without passing it through an
            // ActivityModule provider method, unlike the screens that take Mvp-typed presenters.
            FolderListFragmentInjector.injectPresenter(instance, getFolderListPresenter());
            return instance;
        }

        public final HomeFragment injectHomeFragment(HomeFragment instance) {
            HomeFragmentInjector.injectPresenter(instance, getHomeMvpPresenter());
            return instance;
        }

        public final MembershipActivity injectMembershipActivity(MembershipActivity instance) {
            // Membership shares one cached presenter across every activity this injector fills.
            MembershipActivityInjector.injectPresenter(instance, membershipMvpPresenterProvider.get());
            return instance;
        }

        public final PayDialog injectPayDialog(PayDialog instance) {
            PayDialogInjector.injectPresenter(instance, getPayMvpPresenter());
            return instance;
        }

        public final MusicListActivity injectMusicListActivity(MusicListActivity instance) {
            // MusicList takes the cached presenter but a layout manager fetched for this call
            // alone.
            MusicListActivityInjector.injectPresenter(instance, musicListMvpPresenterProvider.get());
            MusicListActivityInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        public final MainActivity injectMainActivity(MainActivity instance) {
            // The presenter here is the same one any earlier MainActivity injected by this
            // injector received.
            MainActivityInjector.injectPresenter(instance, mainMvpPresenterProvider.get());
            return instance;
        }

        public final SongListFragment injectSongListFragment(SongListFragment instance) {
            SongListFragmentInjector.injectPresenter(instance, getSongListMvpPresenter());
            SongListFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        public final StoreVideoFragment injectStoreVideoFragment(StoreVideoFragment instance) {
            StoreVideoFragmentInjector.injectPresenter(instance, storeVideoMvpPresenterProvider.get());
            StoreVideoFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            return instance;
        }

        public final FolderVideoFragment injectFolderVideoFragment(FolderVideoFragment instance) {
            FolderVideoFragmentInjector.injectLayoutManager(instance, getLayoutManager());
            // Like FolderList, FolderVideo takes its concrete presenter straight from the get...
            // helper, built anew on each call.
            FolderVideoFragmentInjector.injectPresenter(instance, getFolderVideoPresenter());
            return instance;
        }

        public final AIAudioActivity injectAiAudioActivity(AIAudioActivity instance) {
            // AiAudio's presenter comes from the cached wrapper, so repeat injections on one
            // injector share it.
            AIAudioActivityInjector.injectPresenter(instance, aiAudioMvpPresenterProvider.get());
            return instance;
        }

        public final InputDialog injectInputDialog(InputDialog instance) {
            InputDialogInjector.injectPresenter(instance, getInputMvpPresenter());
            return instance;
        }

        public final VideoListActivity injectVideoListActivity(VideoListActivity instance) {
            // VideoList is filled through VideoListFieldSetter rather than an ...Injector class.
            // It follows the same pattern as the other list screens: cached presenter, per-call
            // layout manager.
            VideoListFieldSetter.setPresenter(instance, videoListMvpPresenterProvider.get());
            VideoListFieldSetter.setLayoutManager(instance, getLayoutManager());
            return instance;
        }

        /**
         * Adapts CoreComponent to the Provider type the presenter factories expect. It holds the
         * component, not a DataManager, so each get() calls provideCore() again.
         */
        public static final class CoreDataManagerProvider implements Provider<DataManager> {
            public final CoreComponent coreComponent;

            public CoreDataManagerProvider(CoreComponent component) {
                this.coreComponent = component;
            }

            @Override
            public DataManager get() {
                // A null from provideCore() throws NullPointerException here. The failure surfaces
                // when a wrapper first builds its presenter, not inside the presenter.
                return Preconditions.checkNotNullFromComponent(coreComponent.provideCore());
            }
        }
    }
}
