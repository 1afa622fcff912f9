/*
 * Holds the app-wide objects behind lazy providers. BaseApplication creates it once, and
 * BaseActivity passes it to each activity component.
 */
package app.net;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.peltelix.color.always_on_display.live_wallpapers.rgb.aoe.ui.notification_edge_light.room_database.AppDatabase;

import java.util.Collections;
import java.util.Set;

import app.http.PreferenceStore;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/** The app-wide Hilt component, written by hand: one settings file and one database. */
public final class SingletonComponentImpl implements GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /** The same file as PreferenceStore's. */
    public final Provider<SharedPreferences> sharedPreferencesProvider;
    public final Provider<AppDatabase> appDatabaseProvider;

    public SingletonComponentImpl(Application application) {
        // DoubleCheck makes each provider build its object on the first get() and return that same
        // instance afterwards, so neither the file nor the database is opened until something asks
        // for it.
        sharedPreferencesProvider = DoubleCheck.provider(() -> PreferenceStore.Companion.fileOf(application));
        appDatabaseProvider = DoubleCheck.provider(
                () -> Room.databaseBuilder(application, AppDatabase.class, AppDatabase.NAME).build());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no value for this flag, so Hilt's default applies.
        return Collections.emptySet();
    }
}
