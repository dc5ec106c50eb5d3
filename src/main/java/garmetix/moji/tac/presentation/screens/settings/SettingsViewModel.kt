/*
 * Keeps the settings screen's four preferences in state flows, reads them from SharedPreferences
 * once at construction, and writes each change back. Each change handler works in the same order:
 * it sets the flow so the UI redraws at once, persists the value with an asynchronous apply, then
 * logs an analytics event with an empty bundle. One-shot screen requests go out on a separate
 * shared flow. Deleting user data is sent app-wide on EventBus before the screen is told to go
 * back.
 */
package garmetix.moji.tac.presentation.screens.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import garmetix.moji.tac.common.FirebaseEvents
import garmetix.moji.tac.common.PreferenceKeys
import garmetix.moji.tac.presentation.managers.EventBus
import garmetix.moji.tac.presentation.managers.GlobalEvent

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val sharedPref: SharedPreferences,
    private val firebaseAnalytics: FirebaseAnalytics
) : ViewModel() {

    companion object {
        /**
         * Used both as the flow's starting value and as the fallback when no decimal preference
         * has been saved.
         */
        const val DEFAULT_DECIMAL = 2
        val DECIMAL_OPTIONS = listOf("0", "1", "2", "3", "4", "MAX")
    }

    /**
     * There is no replay and no buffer, so an event emitted while nothing collects is lost, and
     * emit suspends until the collectors have taken it.
     */
    private val _events = MutableSharedFlow<SettingsEvents>()
    val events: SharedFlow<SettingsEvents> = _events.asSharedFlow()

    /**
     * These starting values are overwritten in init, and they match the fallbacks used there, so a
     * first launch reads the same as before init.
     */
    private val _decimalPlaces = MutableStateFlow(DEFAULT_DECIMAL)
    val decimalPlaces: StateFlow<Int> = _decimalPlaces

    private val _thousandSeparator = MutableStateFlow(true)
    val thousandSeparator: StateFlow<Boolean> = _thousandSeparator

    private val _keyboardSound = MutableStateFlow(true)
    val keyboardSound: StateFlow<Boolean> = _keyboardSound

    private val _keyboardVibration = MutableStateFlow(false)
    val keyboardVibration: StateFlow<Boolean> = _keyboardVibration

    /**
     * Runs synchronously during construction, so collectors see the stored values from their first
     * collection.
     */
    init {
        _decimalPlaces.value = sharedPref.getInt(PreferenceKeys.DECIMAL_PLACES, DEFAULT_DECIMAL)
        _thousandSeparator.value = sharedPref.getBoolean(PreferenceKeys.THOUSAND_SEPARATOR, true)
        _keyboardSound.value = sharedPref.getBoolean(PreferenceKeys.KEYBOARD_SOUND, true)
        _keyboardVibration.value = sharedPref.getBoolean(PreferenceKeys.KEYBOARD_VIBRATION, false)
    }

    fun thousandSeparatorChanged(checked: Boolean) {
        _thousandSeparator.value = checked
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a failed write is not reported here.
        sharedPref.edit().putBoolean(PreferenceKeys.THOUSAND_SEPARATOR, checked).apply()
        firebaseAnalytics.logEvent(FirebaseEvents.USER_CHANGE_THOUSAND_SEPARATOR, Bundle())
    }

    fun keyboardSoundChanged(checked: Boolean) {
        _keyboardSound.value = checked
        sharedPref.edit().putBoolean(PreferenceKeys.KEYBOARD_SOUND, checked).apply()
        firebaseAnalytics.logEvent(FirebaseEvents.USER_CHANGE_SOUND, Bundle())
    }

    fun keyboardVibrationChanged(checked: Boolean) {
        _keyboardVibration.value = checked
        sharedPref.edit().putBoolean(PreferenceKeys.KEYBOARD_VIBRATION, checked).apply()
        firebaseAnalytics.logEvent(FirebaseEvents.USER_CHANGE_VIBRATION, Bundle())
    }

    fun decimalValueChanged(decimalValue: Int) {
        // The Int is stored as given. For example, 3 is saved under DECIMAL_PLACES and read back
        // as 3 at the next start.
        _decimalPlaces.value = decimalValue
        sharedPref.edit().putInt(PreferenceKeys.DECIMAL_PLACES, decimalValue).apply()
        firebaseAnalytics.logEvent(FirebaseEvents.USER_CHANGE_DECIMAL_PLACES, Bundle())
    }

    fun showPrivacyPolicy() {
        viewModelScope.launch {
            _events.emit(SettingsEvents.ShowPrivacyPolicy)
        }
    }

    fun deleteUserData() {
        // Both emits run in one coroutine, so NavigateBack is sent only after EventBus.emit
        // returns.
        viewModelScope.launch {
            EventBus.emit(GlobalEvent.DeleteUserData)
            _events.emit(SettingsEvents.NavigateBack)
        }
    }
}
