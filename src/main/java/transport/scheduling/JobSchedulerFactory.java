package transport.scheduling;

import android.content.Context;

import jobs.ClockConfig;
import jobs.JobScheduler;

import persistence.EventStore;

import config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Builds the JobScheduler. The EventStore and ClockConfig come from their own providers, which are
 * read again on each get().
 */
public final class JobSchedulerFactory implements Factory<JobScheduler> {
  public final Provider<Context> contextProvider;
  public final Provider<EventStore> persisterProvider;
  public final Provider<ClockConfig> clockProvider;
  public final Provider<AppConfig> configProvider;

  public JobSchedulerFactory(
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
    return provideJobScheduler(
        contextProvider.get(),
        persisterProvider.get(),
        clockProvider.get(),
        configProvider.get());
  }

  public static JobSchedulerFactory create(
      Provider<Context> contextProvider,
      Provider<EventStore> persisterProvider,
      Provider<ClockConfig> clockProvider,
      Provider<AppConfig> configProvider) {
    return new JobSchedulerFactory(contextProvider, persisterProvider, clockProvider, configProvider);
  }

  public static JobScheduler provideJobScheduler(Context context, EventStore persister, ClockConfig clock,
      AppConfig config) {
    // A null from JobSchedulerModule.createJobScheduler is rejected here with this message rather than returned.
    return Preconditions.checkNotNull(JobSchedulerModule.createJobScheduler(context, persister, clock, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
