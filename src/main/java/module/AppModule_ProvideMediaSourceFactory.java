/*
 * Supplies a MediaSource by taking a MediaRepository from the injected provider and handing it to
 * AppModule.provideMediaSource. The static create builds the factory, and the static
 * provideMediaSource lets wiring code call the module method directly with a repository it already
 * holds.
 */
package module;

import app.media.MediaRepository;
import app.media.MediaSource;
import javax.inject.Provider;

/**
 * Provider of AppModule.provideMediaSource().
 */
public final class AppModule_ProvideMediaSourceFactory implements Provider<MediaSource> {
    public final AppModule module;
    public final Provider<MediaRepository> repositoryProvider;

    public AppModule_ProvideMediaSourceFactory(AppModule module, Provider<MediaRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MediaSource get() {
        // The repository provider is asked on every call and nothing is kept here, so any reuse of
        // the repository or source depends on that provider and the module.
        return provideMediaSource(module, repositoryProvider.get());
    }

    public static AppModule_ProvideMediaSourceFactory create(AppModule module, Provider<MediaRepository> repositoryProvider) {
        return new AppModule_ProvideMediaSourceFactory(module, repositoryProvider);
    }

    public static MediaSource provideMediaSource(AppModule instance, MediaRepository repository) {
        return instance.provideMediaSource(repository);
    }
}
