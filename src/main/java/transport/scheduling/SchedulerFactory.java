/*
 * Dagger factory for EventScheduler that holds five providers: executor, backend registry, job
 * scheduler, event store and work guard. create and the constructor only store the providers. get
 * resolves one value from each provider, in that order, on every call and builds a new
 * EventScheduler each time. provideScheduler is the static path that takes values already resolved
 * and passes them straight to the EventScheduler constructor in the same order.
 */
package transport.scheduling;

import jobs.JobScheduler;

import persistence.EventStore;

import synchronization.WorkGuard;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import backends.BackendRegistry;

import dagger.internal.Factory;

public final class SchedulerFactory implements Factory<EventScheduler> {
  public final Provider<Executor> executorProvider;
  public final Provider<BackendRegistry> backendsProvider;
  public final Provider<JobScheduler> jobSchedulerProvider;
  public final Provider<EventStore> persisterProvider;
  public final Provider<WorkGuard> guardProvider;

  public SchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<EventStore> persisterProvider,
      Provider<WorkGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.persisterProvider = persisterProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public EventScheduler get() {
    // Providers are resolved here rather than at construction, so dependencies are looked up
    // lazily, once per requested scheduler.
    return provideScheduler(
        executorProvider.get(),
        backendsProvider.get(),
        jobSchedulerProvider.get(),
        persisterProvider.get(),
        guardProvider.get());
  }

  public static SchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<EventStore> persisterProvider,
      Provider<WorkGuard> guardProvider) {
    return new SchedulerFactory(
        executorProvider, backendsProvider, jobSchedulerProvider, persisterProvider, guardProvider);
  }

  public static EventScheduler provideScheduler(Executor executor, BackendRegistry backends,
      JobScheduler jobScheduler, EventStore persister, WorkGuard guard) {
    return new EventScheduler(executor, backends, jobScheduler, persister, guard);
  }
}
