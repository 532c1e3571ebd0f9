package module;

import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * Marks an adapter that loads more rows at its end (the library's LoadMoreModule).
 */
public interface AdapterModule extends LoadMoreModule {
}
