/*
 * Supplies FirebaseAnalytics to Dagger by taking the Application from appContextProvider and
 * passing it to AppModule.INSTANCE.provideFirebaseAnalytics. get resolves the provider and
 * forwards to the static provideFirebaseAnalytics, which other callers can also use directly.
 * checkNotNullFromProvides turns a null result from the module into an immediate failure instead
 * of an injected null.
 */
package garmetix.moji.tac.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Application> appContextProvider;

  public AppModule_ProvideFirebaseAnalyticsFactory(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Nothing is cached here, so each get asks the provider again and calls into the module again.
    return provideFirebaseAnalytics(appContextProvider.get());
  }

  public static AppModule_ProvideFirebaseAnalyticsFactory create(
      Provider<Application> appContextProvider) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(appContextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Application appContext) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseAnalytics(appContext));
  }
}
