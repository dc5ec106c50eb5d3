/*
 * Supplies SharedPreferences for injection: get asks appContextProvider for the Application on
 * every call and runs the static provideSharedPreferences. A caller that already holds an
 * Application can use that static method directly.
 */
package garmetix.moji.tac.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences from AppModule. Nothing is cached here; the component's singleton
 * scope keeps the one instance.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Application> appContextProvider;

  public AppModule_ProvideSharedPreferencesFactory(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(appContextProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(
      Provider<Application> appContextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(appContextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Application appContext) {
    // Delegates to the AppModule object and throws if its provider method returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(appContext));
  }
}
