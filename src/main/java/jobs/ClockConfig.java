package jobs;

/**
 * The scheduling settings that transport.scheduling.ConfigFactory provides and JobSchedulerFactory passes on.
 */
public final class ClockConfig {
}
