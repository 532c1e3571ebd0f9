/*
 * Schedules an event by handing the work to an executor, so schedule returns at once and the
 * callback fires on the executor's thread. The task looks up the event's backend by name and lets
 * it decorate the payload. It then, under the work guard, persists the event and asks the job
 * scheduler for a run. The callback gets null on success and the exception on failure.
 */
package transport.scheduling;

import jobs.JobScheduler;

import persistence.EventStore;

import synchronization.WorkGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callback.ResultCallback;

import runtime.EventContext;
import runtime.EventPayload;
import runtime.TransportTag;

import backends.BackendRegistry;
import backends.TransportBackend;

public class EventScheduler implements Scheduler {

  public static final Logger LOG = Logger.getLogger(TransportTag.class.getName());

  public final Executor executor;
  public final BackendRegistry backends;
  public final JobScheduler jobScheduler;
  public final EventStore persister;
  public final WorkGuard guard;

  public EventScheduler(Executor executor, BackendRegistry backends, JobScheduler jobScheduler,
      EventStore persister, WorkGuard guard) {
    this.executor = executor;
    this.backends = backends;
    this.jobScheduler = jobScheduler;
    this.persister = persister;
    this.guard = guard;
  }

  @Override
  public void schedule(EventContext context, EventPayload payload, ResultCallback callback) {
    executor.execute(() -> dispatchEvent(context, callback, payload));
  }

  public final void dispatchEvent(EventContext context, ResultCallback callback, EventPayload payload) {
    try {
      TransportBackend backend = backends.get(context.getBackendName());
      // An unregistered backend name is reported as an IllegalArgumentException, and nothing is
      // persisted or scheduled.
      if (backend == null) {
        String msg = String.format("Transport backend '%s' is not registered", context.getBackendName());
        LOG.warning(msg);
        callback.onSchedule(new IllegalArgumentException(msg));
        return;
      }

      EventPayload encoded = backend.decorate(payload);
      guard.runGuarded(() -> persistEvent(context, encoded));
      // Success is reported only after runGuarded has returned without throwing.
      callback.onSchedule(null);
    } catch (Exception e) {
      LOG.warning("Error scheduling event " + e.getMessage());
      callback.onSchedule(e);
    }
  }

  public final Object persistEvent(EventContext context, EventPayload payload) {
    persister.persist(context, payload);
    jobScheduler.schedule(context, 1);
    return null;
  }
}
