package api;

/**
 * The backend client settings the DataManager holds.
 */
public class ApiClient {
    public final ApiConfig config;

    public ApiClient(ApiConfig config) {
        this.config = config;
    }

    public String getBaseUrl() {
        return config.getBaseUrl();
    }
}
