/*
 * Supplies MediaRepository instances for injection: get() takes a fresh Context from the held
 * provider and builds a new repository on each call. The static create() and newInstance() wrap
 * the two constructors.
 */
package app.media;

import android.content.Context;

import javax.inject.Provider;

public final class MediaRepositoryFactory implements Provider<MediaRepository> {
    public final Provider<Context> provider;

    public MediaRepositoryFactory(Provider<Context> contextProvider) {
        this.provider = contextProvider;
    }

    public static MediaRepositoryFactory create(Provider<Context> contextProvider) {
        return new MediaRepositoryFactory(contextProvider);
    }

    public static MediaRepository newInstance(Context context) {
        return new MediaRepository(context);
    }

    @Override
    public MediaRepository get() {
        return newInstance(provider.get());
    }
}
