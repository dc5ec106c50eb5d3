/*
 * Creates SettingsViewModel instances for Dagger from a SharedPreferences and a FirebaseAnalytics,
 * each drawn from its own provider. The static create method wraps the two providers in a factory,
 * and get resolves them. Both get and outside callers that already hold the two values build
 * through newInstance.
 */
package garmetix.moji.tac.presentation.screens.settings;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public SettingsViewModel_Factory(Provider<SharedPreferences> sharedPrefProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are asked again on every call, so each get builds a new view model from
    // whatever instances the providers return then.
    return newInstance(sharedPrefProvider.get(), firebaseAnalyticsProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new SettingsViewModel_Factory(sharedPrefProvider, firebaseAnalyticsProvider);
  }

  public static SettingsViewModel newInstance(SharedPreferences sharedPref,
      FirebaseAnalytics firebaseAnalytics) {
    return new SettingsViewModel(sharedPref, firebaseAnalytics);
  }
}
