/*
 * Provides a LinearLayoutManager by reading a Context from contextProvider on each get() and
 * passing it to ActivityModule.provideLinearLayoutManager, which constructs a new manager every
 * time.
 */
package module;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import javax.inject.Provider;

/**
 * Provider of ActivityModule.provideLinearLayoutManager().
 */
public final class ActivityModule_ProvideLinearLayoutManagerFactory implements Provider<LinearLayoutManager> {
    public final ActivityModule module;
    public final Provider<Context> contextProvider;

    public ActivityModule_ProvideLinearLayoutManagerFactory(ActivityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LinearLayoutManager get() {
        // A fresh manager per call matters: a RecyclerView rejects a layout manager already
        // attached to another RecyclerView, so two lists cannot share one.
        return provideLinearLayoutManager(module, contextProvider.get());
    }

    public static ActivityModule_ProvideLinearLayoutManagerFactory create(ActivityModule module, Provider<Context> contextProvider) {
        return new ActivityModule_ProvideLinearLayoutManagerFactory(module, contextProvider);
    }

    public static LinearLayoutManager provideLinearLayoutManager(ActivityModule instance, Context context) {
        return instance.provideLinearLayoutManager(context);
    }
}
