/*
 * Supplies app-wide services to Dagger, all built from one injected Context. Four methods look up
 * system services through getSystemService and cast them to their type. Two methods, marked
 * @Singleton, return the default SharedPreferences and an OrmLite DBHelper, so each of those is
 * created once per scoped component. The unscoped methods repeat their lookup on every injection.
 */
package jp.garrevo.shytter.config.di.module;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import jp.garrevo.shytter.models.repository.db.DBHelper;

@Module
public class AppProvideModule {
    @Provides
    public ConnectivityManager provideConnectivityManager(Context context) {
        // The cast assumes getSystemService returns this type; a null result is rejected by the
        // matching factory's non-null check.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    public AlarmManager provideAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    public InputMethodManager provideInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    public LayoutInflater provideLayoutInflater(@NonNull Context context) {
        // Only this method marks the Context as @NonNull; the other lookups take it unannotated.
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        // This reads the app's default preferences store, so any code using PreferenceManager
        // defaults sees the same values.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    public DBHelper provideDBHelper(Context context) {
        // OpenHelperManager returns its shared helper for DBHelper.class; @Singleton means this
        // acquisition happens once per component.
        return OpenHelperManager.getHelper(context, DBHelper.class);
    }
}
