/*
 * Builds the injector that hands a SyncService its DataManager from an existing CoreComponent.
 * build() requires the core component, and injection reads DataManager from it, so the service and
 * the screens draw from the same core component.
 */
package app.di;

import com.alredex.vocalremover.service.SyncService;

import dagger.internal.Preconditions;

import sync.SyncServiceInjector;

public final class SyncComponentFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public CoreComponent coreComponent;

        public Builder() {
        }

        public Builder setCoreComponent(CoreComponent component) {
            this.coreComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public SyncInjector build() {
            // Throws IllegalStateException when no core component was set.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            return new SyncComponentImpl(coreComponent);
        }
    }

    public static final class SyncComponentImpl implements SyncInjector {
        public final SyncComponentImpl component = this;
        public final CoreComponent coreComponent;

        public SyncComponentImpl(CoreComponent component) {
            this.coreComponent = component;
        }

        @Override
        public void injectSyncService(SyncService service) {
            injectService(service);
        }

        public final SyncService injectService(SyncService instance) {
            // No cached provider here: each injection asks provideCore() again, and a null result
            // throws NullPointerException.
            SyncServiceInjector.injectSyncService(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideCore()));
            return instance;
        }
    }
}
