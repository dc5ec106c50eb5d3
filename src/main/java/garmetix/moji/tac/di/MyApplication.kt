/*
 * Marks the application class as the root of Hilt dependency injection.
 */
package garmetix.moji.tac.di

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication : Hilt_MyApplication()
