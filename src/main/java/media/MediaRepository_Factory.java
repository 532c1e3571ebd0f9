/*
 * Hands the given Context provider unchanged to MediaRepositoryFactory.create and returns that
 * result, adding no state or logic of its own.
 */
package media;

import android.content.Context;

import javax.inject.Provider;

import app.media.MediaRepositoryFactory;

/**
 * The name the CoreComponent uses for app.media.MediaRepositoryFactory.
 */
public final class MediaRepository_Factory {
    public static MediaRepositoryFactory create(Provider<Context> contextProvider) {
        return MediaRepositoryFactory.create(contextProvider);
    }
}
