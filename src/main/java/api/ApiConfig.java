package api;

import android.content.Context;

import javax.inject.Inject;

/**
 * Where the backend is: the app context and the base URL setting.
 */
public class ApiConfig {
    public final Context context;
    public final String baseUrl;

    @Inject
    public ApiConfig(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
