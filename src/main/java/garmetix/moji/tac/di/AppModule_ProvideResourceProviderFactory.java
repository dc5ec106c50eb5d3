/*
 * Supplies ResourceProvider to Dagger by pulling the Application from appContextProvider and
 * handing it to AppModule.INSTANCE.provideResourceProvider. get and the static
 * provideResourceProvider share one path. create is a plain constructor wrapper. A null from the
 * module fails in checkNotNullFromProvides rather than reaching an injection site.
 */
package garmetix.moji.tac.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import garmetix.moji.tac.presentation.managers.ResourceProvider;

public final class AppModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final Provider<Application> appContextProvider;

  public AppModule_ProvideResourceProviderFactory(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ResourceProvider get() {
    // No result is stored, so every get goes through the provider and the module again.
    return provideResourceProvider(appContextProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(
      Provider<Application> appContextProvider) {
    return new AppModule_ProvideResourceProviderFactory(appContextProvider);
  }

  public static ResourceProvider provideResourceProvider(Application appContext) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourceProvider(appContext));
  }
}
