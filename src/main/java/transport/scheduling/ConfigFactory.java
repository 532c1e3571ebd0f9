/*
 * Dagger factory that builds a ClockConfig by passing the AppConfig from its provider to
 * ConfigModule.createConfig. Each get fetches a fresh AppConfig, and provideConfig throws a
 * NullPointerException with a message instead of returning null.
 */
package transport.scheduling;

import jobs.ClockConfig;

import config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ConfigFactory implements Factory<ClockConfig> {
  public final Provider<AppConfig> configProvider;

  public ConfigFactory(Provider<AppConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ClockConfig get() {
    return provideConfig(configProvider.get());
  }

  public static ConfigFactory create(Provider<AppConfig> configProvider) {
    return new ConfigFactory(configProvider);
  }

  public static ClockConfig provideConfig(AppConfig config) {
    return Preconditions.checkNotNull(ConfigModule.createConfig(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
