/*
 * Supplies PreferenceRepository instances from a Context provider and a SharedPreferences
 * provider. get delegates to provideInstance, which asks each provider for a value and builds a
 * new repository on every call, so any sharing of one instance depends on the code holding this
 * factory. create wraps the two providers, and newPreferenceRepository builds directly from given
 * values.
 */
package jp.garrevo.shytter.models.repository.pref;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceRepository_Factory implements Factory<PreferenceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceRepository_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {  
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PreferenceRepository get() {  
    return provideInstance(contextProvider, preferencesProvider);
  }

  public static PreferenceRepository provideInstance(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {  
    return new PreferenceRepository(contextProvider.get(), preferencesProvider.get());
  }

  public static PreferenceRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {  
    return new PreferenceRepository_Factory(contextProvider, preferencesProvider);
  }

  public static PreferenceRepository newPreferenceRepository(Context context, SharedPreferences pref) {  
    return new PreferenceRepository(context, pref);
  }
}
