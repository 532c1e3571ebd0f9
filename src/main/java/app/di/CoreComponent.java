/*
 * Shared source of the app's DataManager and RecordStore for dependent injectors.
 */
package app.di;

import app.media2.RecordStore;
import data.DataManager;

public interface CoreComponent {
    DataManager provideCore();

    RecordStore getRecordStore();
}
