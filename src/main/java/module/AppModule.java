package module;

import android.app.Application;
import android.content.Context;

import com.alredex.vocalremover.R;

import api.ApiClient;
import api.ApiConfig;
import app.media.MediaRepository;
import app.media.MediaSource;
import data.DataManager;
import data.LocalDataManager;
import remote.RemoteDataSource;
import remote.Repository;

/**
 * App-wide bindings: the application context, the base URL setting and the data layer.
 */
public class AppModule {
    /** System property that points the app at a backend, e.g. http://127.0.0.1:8080/ */
    public static final String BASE_URL_PROPERTY = "vocalremover.baseUrl";

    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public MediaSource provideMediaSource(MediaRepository repository) {
        return repository;
    }

    /** The base URL setting: the system property, else the base_url string resource. */
    public String provideBaseUrl() {
        return readBaseUrl(application);
    }

    public static String readBaseUrl(Context context) {
        return System.getProperty(BASE_URL_PROPERTY, context.getString(R.string.base_url));
    }

    public ApiClient provideApiClient(ApiConfig config) {
        return new ApiClient(config);
    }

    public Repository provideRepository(RemoteDataSource dataSource) {
        return dataSource;
    }

    public DataManager provideDataManager(LocalDataManager dataManager) {
        return dataManager;
    }
}
