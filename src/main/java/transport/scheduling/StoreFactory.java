/*
 * Dagger factory for a JobScheduler that holds providers for an Android Context, the event store,
 * a ClockConfig and the AppConfig. create and the constructor only store them. Each get resolves
 * all four and hands them through provideJobScheduler to StoreModule.createJobScheduler, which
 * builds the result.
 */
package transport.scheduling;

import android.content.Context;

import jobs.ClockConfig;
import jobs.JobScheduler;

import persistence.EventStore;

import config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class StoreFactory implements Factory<JobScheduler> {
  public final Provider<Context> contextProvider;
  public final Provider<EventStore> persisterProvider;
  public final Provider<ClockConfig> clockProvider;
  public final Provider<AppConfig> configProvider;

  public StoreFactory(
      Provider<Context> contextProvider,
      Provider<EventStore> persisterProvider,
      Provider<ClockConfig> clockProvider,
      Provider<AppConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.persisterProvider = persisterProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  @Override
  public JobScheduler get() {
    // Providers are resolved afresh on every call, in parameter order, so repeated gets ask
    // StoreModule for a new job scheduler each time.
    return provideJobScheduler(
        contextProvider.get(),
        persisterProvider.get(),
        clockProvider.get(),
        configProvider.get());
  }

  public static StoreFactory create(
      Provider<Context> contextProvider,
      Provider<EventStore> persisterProvider,
      Provider<ClockConfig> clockProvider,
      Provider<AppConfig> configProvider) {
    return new StoreFactory(contextProvider, persisterProvider, clockProvider, configProvider);
  }

  public static JobScheduler provideJobScheduler(Context context, EventStore persister, ClockConfig clock,
      AppConfig config) {
    // A null from StoreModule.createJobScheduler is rejected here with this message rather than returned.
    return Preconditions.checkNotNull(StoreModule.createJobScheduler(context, persister, clock, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
