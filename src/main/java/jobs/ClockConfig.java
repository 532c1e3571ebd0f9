package jobs;

/**
 * The scheduling settings that transport.scheduling.ConfigFactory provides and StoreFactory passes on.
 */
public final class ClockConfig {
}
