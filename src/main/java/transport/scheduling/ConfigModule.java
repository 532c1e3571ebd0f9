/*
 * Provides a new default ClockConfig on each call to the scheduling setup.
 */
package transport.scheduling;

import config.AppConfig;

import jobs.ClockConfig;

/**
 * Provides the scheduling settings.
 */
final class ConfigModule {
    /**
     * The private constructor leaves the static factory as the only entry point.
     */
    private ConfigModule() {
    }

    static ClockConfig createConfig(AppConfig config) {
        return new ClockConfig();
    }
}
