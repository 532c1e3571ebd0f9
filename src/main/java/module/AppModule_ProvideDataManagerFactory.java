/*
 * Provides DataManager by taking a LocalDataManager from dataManagerProvider on each get() and
 * returning it through AppModule.provideDataManager, which hands back the same object under the
 * DataManager interface.
 */
package module;

import data.DataManager;
import data.LocalDataManager;
import javax.inject.Provider;

/**
 * Provider of AppModule.provideDataManager().
 */
public final class AppModule_ProvideDataManagerFactory implements Provider<DataManager> {
    public final AppModule module;
    public final Provider<LocalDataManager> dataManagerProvider;

    public AppModule_ProvideDataManagerFactory(AppModule module, Provider<LocalDataManager> dataManagerProvider) {
        this.module = module;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public DataManager get() {
        // The inner provider decides whether callers share one LocalDataManager; this factory
        // keeps none between calls.
        return provideDataManager(module, dataManagerProvider.get());
    }

    public static AppModule_ProvideDataManagerFactory create(AppModule module, Provider<LocalDataManager> dataManagerProvider) {
        return new AppModule_ProvideDataManagerFactory(module, dataManagerProvider);
    }

    public static DataManager provideDataManager(AppModule instance, LocalDataManager dataManager) {
        return instance.provideDataManager(dataManager);
    }
}
