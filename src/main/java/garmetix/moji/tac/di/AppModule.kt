/*
 * Tells Dagger how to build the app-wide SharedPreferences, FirebaseAnalytics and ResourceProvider
 * from the Application. Each provider is marked @Singleton, so all classes that inject one of
 * these types share a single instance.
 */
package garmetix.moji.tac.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import garmetix.moji.tac.common.PreferenceKeys
import garmetix.moji.tac.presentation.managers.ResourceProvider
import garmetix.moji.tac.presentation.managers.ResourceProviderImpl

@Module
object AppModule {

    @Provides
    @Singleton
    fun provideSharedPreferences(appContext: Application) : SharedPreferences {
        // MODE_PRIVATE keeps the file readable only by this app.
        return appContext.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(appContext: Application): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(appContext)
    }

    @Provides
    @Singleton
    fun provideResourceProvider(appContext: Application): ResourceProvider {
        // Consumers inject the ResourceProvider interface, so the implementation can be replaced
        // here without changing them.
        return ResourceProviderImpl(appContext)
    }
}
