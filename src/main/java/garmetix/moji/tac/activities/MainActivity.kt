/*
 * Runs a multi-sheet calculator screen: keypad handlers pass each button's tag to the shared
 * Calculator `cal`, and refreshDisplay then pushes that state into CalculatorAdapter and the
 * grand-total text. The TabLayout mirrors `cal.sheets`, plus a trailing "+" tab. Selecting "+"
 * creates a sheet for free, for users who have unlocked sheets, or after a rewarded ad. Rewarded
 * ads set unlock flags in the "calculator_settings" preferences, and those flags gate sharing and
 * extra sheets. Calculator state is loaded from a file in onCreate and written back in onStop. A
 * per-user Firestore document stores usage counts and sheet JSON, and suggestions go to their own
 * collection.
 */
package garmetix.moji.tac.activities

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import garmetix.moji.tac.BuildConfig
import garmetix.moji.tac.R
import garmetix.moji.tac.StatusBarStyle
import garmetix.moji.tac.adapters.CalculatorAdapter
import garmetix.moji.tac.calculator.CalFolder
import garmetix.moji.tac.calculator.Calculator
import garmetix.moji.tac.common.Constants
import garmetix.moji.tac.common.FirebaseEvents
import garmetix.moji.tac.common.FirestoreEntities
import garmetix.moji.tac.common.PreferenceKeys
import garmetix.moji.tac.databinding.ActivityMainBinding
import garmetix.moji.tac.dialogs.AddVariableDialog
import garmetix.moji.tac.dialogs.BottomSheetEditSheetFragment
import garmetix.moji.tac.dialogs.BottomSheetShareFragment
import garmetix.moji.tac.dialogs.BottomSheetVariableFragment
import garmetix.moji.tac.dialogs.ComposeSingleChoiceDialog
import garmetix.moji.tac.dialogs.CustomAlertDialog
import garmetix.moji.tac.dialogs.MakeSuggestionDialog
import garmetix.moji.tac.dialogs.RenameSheetDialog
import garmetix.moji.tac.dialogs.SheetExceedDialog
import garmetix.moji.tac.dialogs.WatchAdDialog
import garmetix.moji.tac.presentation.screens.settings.SettingsViewModel
import garmetix.moji.tac.setStatusBarStyle

/**
 * Wires the screen's views, tabs, ads, Firebase calls and calculator together; most callbacks end
 * in refreshDisplay so the list and total follow `cal`.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Inflated in onCreate before any other view access; every view reference in this class goes
     * through it.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Nullable because it is created in setupCalAdapter; refreshDisplay uses safe calls, so a
     * redraw before that point leaves the list untouched.
     */
    private var calculatorAdapter: CalculatorAdapter? = null

    /**
     * Replaced in setupViews by the default locale's decimal separator, and used so the "." key
     * enters the character the locale expects.
     */
    private var decimalSymbol = '.'
    /**
     * Chooses which loaded ad, unlock flag and follow-up action apply; QuickAccess and Tabs share
     * rewardedAdTab and the "pref_unlocked_tabs" flag.
     */
    enum class AdType {
        Share, Tabs, QuickAccess
    }

    /**
     * Written when a tab switch finishes and when a sheet is removed, mirroring
     * `cal.selectedSheetIndex`.
     */
    private var selectedTabIndex = 0
    /**
     * Latest vertical offset reported by the app bar listener in setupViews; refreshScrollPosition
     * adds it to its fixed margin when computing where the focused line should sit.
     */
    private var appBarCurrentOffset = 0

    /**
     * Readable from outside, but it is replaced only through setCal so a swap is always followed
     * by a redraw.
     */
    var cal = Calculator()
        private set
    /**
     * The adapter was built with the previous Calculator; refreshDisplay hands it the new one,
     * which is why the swap and the redraw belong together.
     */
    private fun setCal(cal: Calculator) {
        this.cal = cal
        refreshDisplay()
    }

    /**
     * Order matters here: auth must be set before updateUserUsageStatistics can reach
     * saveToFirestore. The adapter must exist before setCal so the first redraw shows the loaded
     * sheets, and tabs are rebuilt only after the loaded state is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The stored night mode is applied before the layout is inflated, so the first views are
        // created with the chosen theme.
        setAppTheme()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setStatusBarStyle(StatusBarStyle.DARK_BLUE)

        // Assigned before onStart and before any Firestore helper reads auth.currentUser; those
        // helpers would fail on the uninitialised lateinit otherwise.
        auth = FirebaseAuth.getInstance()

        setupCallbacks()
        setupTabs()

        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.itemIconTintList = null
        binding.navView.setNavigationItemSelectedListener(this)

        setupCalAdapter()
        // The file named by STORAGE_NAME holds the state that onStop writes, so sheets survive
        // between launches.
        val savedCalState = Calculator.loadFromFile(Constants.STORAGE_NAME, this)
        setCal(savedCalState)
        // Rebuilds the tabs from the loaded sheets and reselects the saved index, which triggers
        // the tab listener installed by setupTabs just above.
        updateTabsView()
        setupViews()
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_OPEN_APP, Bundle())
        initialiseMobileAd()

        updateUserUsageStatistics()
        // repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels
        // the collection when it stops, so events are handled only while the screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                MainActivityGlobalEventsListener(this@MainActivity).collectEvents()
            }
        }
    }

    /**
     * The preference holds an AppCompatDelegate night-mode constant; without a stored value the
     * app follows the system setting.
     */
    private fun setAppTheme() {
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
        val selectedTheme = appSharedPrefs.getInt(PreferenceKeys.SELECTED_THEME, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setDefaultNightMode(selectedTheme)
    }

    /**
     * The callback is registered as always enabled, so it consumes every back press: first it
     * closes an open drawer, then it slides a visible keypad away, and otherwise the press does
     * nothing.
     */
    private fun setupCallbacks() {
        onBackPressedDispatcher.addCallback(
            this, // lifecycle owner
            object : OnBackPressedCallback(true) {
                // Only one step runs per press, so with the drawer and keypad both open the first
                // press closes the drawer and a second press hides the keypad.
                override fun handleOnBackPressed() {
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    }

                    else if (binding.keyboardLayout.tag?.toString()  == "visible") {
                        // Move the view down by its own height
                        val moveDown = ObjectAnimator.ofFloat(
                            binding.keyboardLayout, "translationY", binding.keyboardLayout.height.toFloat()
                        ).apply {
                            // Translating by the keypad's own height moves it fully below its
                            // laid-out position without changing layout, so the list keeps its
                            // size.
                            interpolator = AccelerateInterpolator()
                            duration = 600 // 0.6 seconds
                        }
                        moveDown.start()

                        // The view tag carries the keypad state shared with onCalLineSelected and
                        // refreshScrollPosition. Any value other than "visible" or "hidden" makes
                        // both slide animations skip.
                        binding.keyboardLayout.tag = "hidden"
                    }
                }
            }
        )
    }

    /**
     * Counts distinct days on which the app was opened, not launches. On the first run both dates
     * are set to today and the count stays 0. Each later day whose date differs from the stored
     * last date adds one. Example: opening on Mon, Mon, Tue and Thu gives 0, 0, 1 and 2.
     */
    private fun updateUserUsageStatistics() {
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)

        val firstUseDate = appSharedPrefs.getString(PreferenceKeys.FIRST_OPEN_DATE, "")
        val lastUseDate = appSharedPrefs.getString(PreferenceKeys.LAST_OPEN_DATE, "")
        var numberOfUse = appSharedPrefs.getInt(PreferenceKeys.NUMBER_OF_USE, 0)
        // Dates are compared as "yyyy-MM-dd" strings by equality only, so any change of calendar
        // day counts as a new day of use.
        val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (firstUseDate.isNullOrEmpty()) {
            appSharedPrefs.edit().putString(PreferenceKeys.FIRST_OPEN_DATE, todayDate).apply()
            appSharedPrefs.edit().putString(PreferenceKeys.LAST_OPEN_DATE, todayDate).apply()
            appSharedPrefs.edit().putInt(PreferenceKeys.NUMBER_OF_USE, numberOfUse).apply()
        } else if (lastUseDate != todayDate) {
            numberOfUse += 1
            appSharedPrefs.edit().putString(PreferenceKeys.LAST_OPEN_DATE, todayDate).apply()
            appSharedPrefs.edit().putInt(PreferenceKeys.NUMBER_OF_USE, numberOfUse).apply()

            // Firestore is updated only on a new day after the first, so repeated launches on one
            // day do not write usage again.
            saveToFirestore()
        }

        // With the first day counted as 0, the customer event fires from the third distinct day
        // and the premium event from the seventh.
        if (numberOfUse > 5) {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_IS_PREMIUM_CUSTOMER, Bundle())

            val hasSuggestionShown = appSharedPrefs.getBoolean(PreferenceKeys.SUGGESTION_SHOWN, false)
            if (!hasSuggestionShown) {
                // The dialog is posted four seconds later and shown only if the activity is still
                // resumed at that moment. The shown flag is written only after a successful show,
                // so a skipped attempt is retried on a later launch.
                val delayMillis = 4000L
                val activity = this  // capture once
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            val suggestionDialog = MakeSuggestionDialog()
                            suggestionDialog.listener = MainActivityUsageSuggestionListener(activity)
                            suggestionDialog.show(activity.supportFragmentManager, MakeSuggestionDialog.TAG)
                            appSharedPrefs.edit().putBoolean(PreferenceKeys.SUGGESTION_SHOWN, true).apply()
                        }
                    } catch (e: Exception) {
                        // Ignore: activity or fragment manager may not be available
                    }
                }, delayMillis)
            }
        } else if (numberOfUse > 1) {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_IS_CUSTOMER, Bundle())
        }
    }

    /**
     * Companion state lives as long as the process, so quick-access reset in onStart happens once
     * per process rather than on every recreation or restart of this activity.
     */
    companion object {
        private var isNewSession = true
    }
    private lateinit var auth: FirebaseAuth

    /**
     * Null means no rewarded ad is loaded for sharing; watchAdDialog then runs the action without
     * an ad.
     */
    var rewardedAdShare: RewardedAd? = null
    /**
     * Shared by the Tabs and QuickAccess flows, so one loaded ad serves whichever of them asks
     * first.
     */
    var rewardedAdTab: RewardedAd? = null

    /**
     * Ads are requested only for features whose unlock flag is still false, so a user who unlocked
     * both triggers no ad loads here.
     */
    private fun initialiseMobileAd() {
        val appSharedPrefs = this.getSharedPreferences("calculator_settings", Context.MODE_PRIVATE)
        val sharingUnlocked = appSharedPrefs.getBoolean("pref_unlocked_share", false)
        val sheetsUnlocked = appSharedPrefs.getBoolean("pref_unlocked_tabs", false)

        MobileAds.initialize(this) {}

        if (!sheetsUnlocked)
            createAndLoadRewardedAd(AdType.Tabs)
        if (!sharingUnlocked)
            createAndLoadRewardedAd(AdType.Share)
    }

    /**
     * Tabs and QuickAccess resolve to the same unit string; the loaded ad and its type go to
     * MainActivityRewardedAdCallback.
     */
    private fun createAndLoadRewardedAd(adType: AdType) {
        val idAd = when (adType) {
            AdType.Share -> "YOUR_SHARE_AD_UNIT_ID"
            AdType.QuickAccess -> "YOUR_SHEETS_AD_UNIT_ID"
            AdType.Tabs -> "YOUR_SHEETS_AD_UNIT_ID"
        }

        val adRequest = AdRequest.Builder().build()

        // Loading is asynchronous; the ad fields above stay null until a load completes.
        RewardedAd.load(this, idAd, adRequest, MainActivityRewardedAdCallback(adType, this))
    }

    /**
     * Reward and dismissal are handled by separate callbacks: the reward listener writes the
     * unlock flag, and the dismiss handler reads that flag to decide whether to run the pending
     * share, quick-access save or sheet creation. If the slot is empty, nothing is shown and
     * nothing happens.
     */
    private fun showAd(adType: AdType) {
        val appSharedPrefs = this.getSharedPreferences("calculator_settings", Context.MODE_PRIVATE)
        var rewardedAd = when (adType) {
            AdType.Share -> rewardedAdShare
            AdType.QuickAccess -> rewardedAdTab
            AdType.Tabs -> rewardedAdTab
        }

        // Set before show so dismissal and show failures of this particular ad are caught.
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
            }

            // A rewarded ad can be shown once, so the slot is cleared and a fresh one is requested
            // right after dismissal.
            override fun onAdDismissedFullScreenContent() {
                when (adType) {
                    AdType.Share -> rewardedAdShare = null
                    AdType.QuickAccess -> rewardedAdTab = null
                    AdType.Tabs -> rewardedAdTab = null
                }
                rewardedAd = null
                createAndLoadRewardedAd(adType)

                val sharingUnlocked = appSharedPrefs.getBoolean("pref_unlocked_share", false)
                val sheetsUnlocked = appSharedPrefs.getBoolean("pref_unlocked_tabs", false)

                when (adType) {
                    AdType.Share -> {
                        if (sharingUnlocked) {
                            FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_WATCH_AD_SHARE, Bundle())
                            share()
                        }
                    }
                    AdType.QuickAccess -> {
                        if (sheetsUnlocked) {
                            FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_WATCH_AD_TAB, Bundle())
                            saveQuickAccessTab()
                        }
                    }
                    AdType.Tabs -> {
                        if (sheetsUnlocked) {
                            FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_WATCH_AD_TAB, Bundle())
                            addTabMethod()
                        } else binding.tabLayout.getTabAt(cal.selectedSheetIndex)?.select()
                    }
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Toast.makeText(this@MainActivity, "Ad failed to show.", Toast.LENGTH_SHORT).show()
            }
        }

        // The lambda is the reward listener; it stores the unlock flag that the dismiss handler
        // above checks.
        var activity = this
        rewardedAd?.show(this) {
            when (adType) {
                AdType.Share -> {
                    Toast.makeText(activity, activity.getString(R.string.sharing_unlocked), Toast.LENGTH_LONG).show()
                    appSharedPrefs.edit().putBoolean("pref_unlocked_share", true).apply()
                }
                AdType.QuickAccess -> {
                    Toast.makeText(activity, activity.getString(R.string.extra_sheets_unlocked), Toast.LENGTH_LONG).show()
                    appSharedPrefs.edit().putBoolean("pref_unlocked_tabs", true).apply()
                }
                AdType.Tabs -> {
                    Toast.makeText(activity, activity.getString(R.string.extra_sheets_unlocked), Toast.LENGTH_LONG).show()
                    appSharedPrefs.edit().putBoolean("pref_unlocked_tabs", true).apply()
                }
            }
        }
    }

    /**
     * Acts as the gate in front of each paid action. If an ad is loaded, the user is asked to
     * watch it. If none is loaded, the action runs anyway, and a bypass event is logged when the
     * feature was still locked.
     */
    private fun watchAdDialog(adType: AdType) {
        val appSharedPrefs = this.getSharedPreferences("calculator_settings", Context.MODE_PRIVATE)
        val ad = when (adType) {
            AdType.QuickAccess -> rewardedAdTab
            AdType.Tabs -> rewardedAdTab
            AdType.Share -> rewardedAdShare
        }
        if (ad != null) {
            val diag = WatchAdDialog()
            // The dialog uses this to switch its wording between unlocking sharing and unlocking
            // sheets.
            diag.unlockSharing = adType == AdType.Share
            diag.listener = object : WatchAdDialog.NoticeDialogListener {
                override fun onDialogPositiveClick() {
                    showAd(adType)
                }
                override fun onDialogNegativeClick() {
                    // Declining only needs cleanup for Tabs, where the "+" tab is left selected
                    // and must give the highlight back to the current sheet.
                    if (adType == AdType.Tabs) {
                        binding.tabLayout.getTabAt(cal.selectedSheetIndex)?.select()
                    }
                }
            }
            diag.show(supportFragmentManager, WatchAdDialog.TAG)

        } else {
            val sharingUnlocked = appSharedPrefs.getBoolean("pref_unlocked_share", false)
            val sheetsUnlocked = appSharedPrefs.getBoolean("pref_unlocked_tabs", false)

            when (adType) {
                AdType.Share -> {
                    if (!sharingUnlocked)
                        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_BYPASS_AD, Bundle())
                    share()
                }
                AdType.QuickAccess -> {
                    if (!sheetsUnlocked)
                        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_BYPASS_AD, Bundle())
                    saveQuickAccessTab()

                }
                AdType.Tabs -> {
                    if (!sheetsUnlocked)
                        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_BYPASS_AD, Bundle())
                    addTabMethod()
                }
            }
        }
    }

    /**
     * Runs on every start: signs in anonymously when no Firebase user exists, reloads the decimal
     * setting, and on the first start in a process resets quick access.
     */
    override fun onStart() {
        super.onStart()

        if (auth.currentUser == null) {
            auth.signInAnonymously()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        auth.currentUser
                    }
                }
        }


        // Re-read on each start so a decimal-places change made elsewhere applies before the next
        // redraw.
        fetchSetting()
        if (MainActivity.isNewSession) {
            cal.resetQuickAccess()
            MainActivity.isNewSession = false
        }
    }

    /**
     * The decimal-places preference falls back to SettingsViewModel.DEFAULT_DECIMAL when nothing
     * is stored.
     */
    private fun fetchSetting() {
        // Get and set the number of digits after decimal place
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
        val nDigitAfterDecimalPlace = appSharedPrefs.getInt(PreferenceKeys.DECIMAL_PLACES, SettingsViewModel.DEFAULT_DECIMAL)
        cal.refreshCalSetting(nDigitAfterDecimalPlace)
    }

    /**
     * The drawer is closed without animation so a return from another screen opens straight onto
     * the calculator. The rate footer is re-evaluated here because the rate click happens just
     * before leaving the app.
     */
    override fun onResume() {
        super.onResume()
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START, false);
        }

        // Check in appSharedPrefs if user has clicked on rate button, if yes, hide rate layout
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
        val shouldHideFooter = appSharedPrefs.getBoolean(PreferenceKeys.USER_HAS_CLICKED_ON_RATE_BUTTON, false)
        binding.layoutRateNow.visibility = if (shouldHideFooter) View.GONE else View.VISIBLE
    }

    /**
     * Binds drawer, footer and keypad details that do not depend on calculator state.
     */
    private fun setupViews() {
        // DecimalFormatSymbols.getInstance() uses the default locale, so, for example, a German
        // locale gives ',' and the keypad shows the comma image.
        decimalSymbol = DecimalFormatSymbols.getInstance().decimalSeparator
        binding.button53.setImageResource(
            if (decimalSymbol == ',') R.drawable.decimal_comma
            else R.drawable.decimal_dot
        )

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarCurrentOffset = verticalOffset
        });

        // The clicked flag is stored before the store is opened, so the footer is hidden by
        // onResume when the user comes back.
        binding.btnRate.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_PRESS_RATE, Bundle())

            val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)

            val editor = appSharedPrefs.edit()
            editor.putBoolean(PreferenceKeys.USER_HAS_CLICKED_ON_RATE_BUTTON, true)
            editor.apply()

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}"))
            startActivity(intent)
        }

        // Launched for a result so settingsLauncher can re-read settings and redraw when the
        // screen returns RESULT_OK.
        binding.layoutNavSettings.setOnClickListener{
            val intent = Intent(this, SettingActivity::class.java)
            settingsLauncher.launch(intent)
            overridePendingTransition(R.anim.activity_open_slide_up, R.anim.activity_open_slide_down)
        }

        binding.layoutNavSuggestion.setOnClickListener {
            val suggestionDialog = MakeSuggestionDialog()
            suggestionDialog.listener = MainActivitySuggestionListener(this)
            suggestionDialog.show(this.supportFragmentManager, MakeSuggestionDialog.TAG)
        }

        // Maps the stored night mode to a list position: MODE_NIGHT_NO is 0, MODE_NIGHT_YES is 1
        // and anything else is 2. The dialog's choice is mapped back the same way.
        binding.layoutNavTheme.setOnClickListener {
            val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
            val selectedTheme = appSharedPrefs.getInt(PreferenceKeys.SELECTED_THEME, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            val optionList = listOf("Light", "Dark", "Device Theme")
            var selectedItem = if (selectedTheme == AppCompatDelegate.MODE_NIGHT_NO) 0
            else if (selectedTheme == AppCompatDelegate.MODE_NIGHT_YES) 1
            else 2
            val dialog = ComposeSingleChoiceDialog(
                "Choose your Theme",
                optionList,
                selectedItem,
                { which: Int ->
                    var index = if (which == 0) AppCompatDelegate.MODE_NIGHT_NO
                    else if (which == 1) AppCompatDelegate.MODE_NIGHT_YES
                    else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    appSharedPrefs.edit().putInt(PreferenceKeys.SELECTED_THEME, index).apply()
                    // AppCompat applies a new default night mode to running activities, so the
                    // theme changes at once without a restart here.
                    AppCompatDelegate.setDefaultNightMode(index)
                },
                {}
            )
            dialog.show(supportFragmentManager, "choose_your_theme_dialog")
        }

        // Drawer footer showing the build's version name.
        binding.textVersionNumber.text = "Version ${BuildConfig.VERSION_NAME}"
    }

    /**
     * Resets local data to the first sheet only and clears quick access, then deletes the user's
     * Firestore document if a user is signed in. Work moves to the main dispatcher because it
     * touches tabs and shows toasts; at least one sheet must exist for sheets[0].
     */
    suspend fun deleteUserData() {
        withContext(Dispatchers.Main) {
            val defaultCal = cal.sheets[0]
            cal.sheets.clear()
            cal.sheets.add(defaultCal)
            cal.clearQuickAccess()
            // Local state is changed before the remote delete, so the screen resets even if the
            // Firestore call later fails; the file is rewritten at the next onStop.
            updateTabsView()

            val user = auth.currentUser
            if (user != null) {
                val userId = user.uid
                if (userId != null) {
                    val db = FirebaseFirestore.getInstance()
                    val docRef = db.collection(FirestoreEntities.USERS).document(userId)

                    var activity = this@MainActivity
                    docRef.delete()
                        .addOnSuccessListener {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.user_data_deleted),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        .addOnFailureListener { e ->
                            Toast.makeText(
                                activity,
                                e.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                }
            }
        }
    }

    /**
     * The "+" tab that was tapped. It is kept here because adding the sheet may wait for an ad
     * dialog, and addTabMethod later turns this tab into the new sheet's tab.
     */
    private var tabToAdd: TabLayout.Tab? = null

    /**
     * Tab views are styled by position. The casts assume the tab strip is the TabLayout's first
     * child and each tab view holds its title TextView at index 1.
     */
    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val unselectedIndex = tab.position
                    var unselectedTab = (binding.tabLayout.getChildAt(0) as LinearLayout).getChildAt(unselectedIndex) as LinearLayout
                    var unselectedTabTitle = unselectedTab.getChildAt(1) as TextView

                    unselectedTabTitle.setTypeface(null, Typeface.NORMAL);
                    unselectedTabTitle.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.text_color_light_grey))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val selectedIndex = tab.position
                    var selectedTab = (binding.tabLayout.getChildAt(0) as LinearLayout).getChildAt(selectedIndex) as LinearLayout
                    var selectedTabTitle = selectedTab.getChildAt(1) as TextView

                    selectedTabTitle.setTypeface(null, Typeface.BOLD);
                    selectedTabTitle.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.tac_white))

                    // Sheet tabs occupy indices 0..lastIndex, so a higher index can only be the
                    // trailing "+" tab.
                    if (selectedIndex > cal.sheets.lastIndex) { // Last tab & newly added
                        tabToAdd = tab

                        // Example: with one sheet, the second is created at once. With two sheets
                        // and no unlock flag, the third goes through the ad dialog.
                        if (cal.sheets.size < 2 || // free for first sheet
                            this@MainActivity.getSharedPreferences("calculator_settings", Context.MODE_PRIVATE)
                                    .getBoolean("pref_unlocked_tabs", false)) { // Premium user
                            addTabMethod()
                        } else {
                            watchAdDialog(AdType.Tabs)
                            // Returns early because addTabMethod animates the switch itself once
                            // the sheet exists.
                            return
                        }
                    }
                    // Also reached for ordinary sheet tabs; the sheet is actually switched when
                    // the fade-out ends.
                    animateNewTabDisplay(selectedIndex)
                }
            }

        })
    }

    /**
     * Turns the pending "+" tab into the new sheet's tab in place. The title is read from `cal`
     * for that position after cal.addTab, and no new "+" tab is appended once the sheet limit is
     * reached. Does nothing when no "+" tab is pending.
     */
    private fun addTabMethod() {
        tabToAdd?.let {
            val selectedIndex = it.position
            cal.addTab()
            // Clears the "+" icon so the tab shows only the sheet name.
            it.icon = null
            it.text = cal.getSheetName(selectedIndex)

            // A new "+" tab is added only while the total stays under ten sheets. Example: with 9
            // sheets, "+" is at index 9. Tapping it makes a 10th sheet and no new "+" appears.
            // This matches the size < MAX_SHEET_NUM check in updateTabsView.
            if (selectedIndex < Constants.MAX_SHEET_NUM - 1) {
                binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setIcon(R.drawable.add)
                )
                // Colours the new "+" tab's title the same way updateTabsView does.
                val textView = ((binding.tabLayout.getChildAt(0) as LinearLayout).getChildAt(selectedIndex + 1) as LinearLayout).getChildAt(1) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue))
            }

            FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_ADD_SHEET, Bundle())

            animateNewTabDisplay(selectedIndex)
        }
    }

    /**
     * Both action icons are tinted white after inflation so they stand out on the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu):Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)

        var shareImage = menu.findItem(R.id.action_share).getIcon();
        shareImage?.setTint(ContextCompat.getColor(this, R.color.tac_white));

        var moreImage = menu.findItem(R.id.action_more).getIcon();
        moreImage?.setTint(ContextCompat.getColor(this, R.color.tac_white));

        return true
    }

    /**
     * Assigned right after show; its listener callbacks dismiss it through this field and can only
     * run once the user taps, by which time it is set.
     */
    private lateinit var bottomSheetEditSheet: BottomSheetEditSheetFragment
    /**
     * When the currency screen returns RESULT_OK with a symbol, that symbol becomes the selected
     * sheet's currency sign. A cancel or a missing extra leaves the sheet unchanged.
     */
    private val currencyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {

            val data: Intent? = result.data
            val symbol = data?.getStringExtra(AddCurrencyActivity.INTENT_CURRENCY_SYMBOL)
            symbol?.let {
                cal.selectedSheet.currencySign = it
                refreshDisplay()
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_ADD_CURRENCY, Bundle())
            }
        }
    }

    /**
     * Settings can change decimal places and the thousand separator, so both are re-applied after
     * an OK result.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            fetchSetting()
            refreshDisplay()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem):Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                sharePressed()
                true
            }
            R.id.action_more -> {
                val bottomSheet = BottomSheetEditSheetFragment()
                // Sheet 0 is the default sheet, and the sheet menu is told it cannot be edited.
                bottomSheet.isEditable = cal.selectedSheetIndex != 0
                bottomSheet.sheetName = cal.getSheetName(cal.selectedSheetIndex)
                bottomSheet.listener = object : BottomSheetEditSheetFragment.BottomSheetEditListener {
                    override fun onRename() {
                        // The edit sheet is dismissed first so the rename dialog is not stacked on
                        // top of it.
                        bottomSheetEditSheet.dismissAllowingStateLoss()

                        val renameSheetDialog = RenameSheetDialog()
                        renameSheetDialog.title = bottomSheet.sheetName
                        renameSheetDialog.listener = MainActivityRenameListener(this@MainActivity)
                        renameSheetDialog.show(this@MainActivity.supportFragmentManager, RenameSheetDialog.TAG)
                    }

                    override fun onDelete() {
                        val customAlertDialog = CustomAlertDialog()
                        customAlertDialog.listener = MainActivityDeleteListener(this@MainActivity)
                        customAlertDialog.show(this@MainActivity.supportFragmentManager, CustomAlertDialog.TAG)

                        bottomSheetEditSheet.dismissAllowingStateLoss()
                    }

                    override fun onAddCurrency(){
                        var intent = Intent(this@MainActivity, AddCurrencyActivity::class.java)
                        var activity = this@MainActivity
                        intent.putExtra(AddCurrencyActivity.INTENT_CURRENCY_SYMBOL, activity.cal.selectedSheet.currencySign)
                        activity.currencyLauncher.launch(intent)
                        activity.overridePendingTransition(R.anim.activity_open_slide_up, R.anim.activity_open_slide_down)
                        bottomSheetEditSheet.dismissAllowingStateLoss()
                    }
                }
                bottomSheet.show(supportFragmentManager, BottomSheetEditSheetFragment.TAG)
                bottomSheetEditSheet = bottomSheet
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * Tabs are rebuilt because quick access is reflected in the sheet list and its tab names.
     */
    private fun clearQuickAccess() {
        cal.clearQuickAccess()
        updateTabsView()
    }

    /**
     * Checks the sheet limit first. It then asks for a name and applies the same free-or-unlocked
     * rule as new tabs: free while there are fewer than two sheets, otherwise the unlock flag or
     * an ad.
     */
    private fun saveQuickAccess() {
        if (cal.sheets.size >= Constants.MAX_SHEET_NUM) {
            val sheetNumDialog = SheetExceedDialog()
            sheetNumDialog.show(supportFragmentManager, "RENAME_DIALOG")
        } else {
            val renameSheetDialog = RenameSheetDialog()
            renameSheetDialog.title = ""
            renameSheetDialog.saveQuickAccess = true
            renameSheetDialog.listener = object : RenameSheetDialog.NoticeDialogListener {
                override fun onDialogPositiveClick(title:String) {
                    // Stored in a field because saveQuickAccessTab may run later from the ad's
                    // dismiss handler.
                    quickAccessTitle = title
                    if (cal.sheets.size < 2 || // free for first sheet
                        this@MainActivity.getSharedPreferences("calculator_settings", Context.MODE_PRIVATE).getBoolean("pref_unlocked_tabs", false)) { // Premium user
                        saveQuickAccessTab()
                    } else {
                        watchAdDialog(AdType.QuickAccess)
                    }
                }
            }
            renameSheetDialog.show(supportFragmentManager, RenameSheetDialog.TAG)
        }
    }
    /**
     * Name for the quick-access sheet, set from the rename dialog and consumed by
     * saveQuickAccessTab.
     */
    private var quickAccessTitle = ""
    /**
     * Saves quick access under the pending title and rebuilds tabs so the new sheet appears.
     */
    private fun saveQuickAccessTab() {
        cal.saveQuickAccess(quickAccessTitle)
        updateTabsView()
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_SAVE_QUICK_ACCESS, Bundle())
    }
    /**
     * Locked sharing goes through the ad gate; unlocked sharing opens the share options at once.
     */
    private fun sharePressed() {
        val appSharedPrefs = this.getSharedPreferences("calculator_settings", Context.MODE_PRIVATE)
        val sharingUnlocked = appSharedPrefs.getBoolean("pref_unlocked_share", false)
        if (!sharingUnlocked) {
            watchAdDialog(AdType.Share)
        } else {
            share()
        }
    }

    private lateinit var bottomSheetShare: BottomSheetShareFragment
    /**
     * Offers image or text sharing; the fragment is kept in a field after show.
     */
    private fun share() {
        val bottomSheet = BottomSheetShareFragment()
        bottomSheet.listener = object : BottomSheetShareFragment.BottomSheetShareListener {
            override fun onShareAsImage() {
                shareAsImage()
            }

            override fun onShareAsText() {
                shareAsText()
            }
        }
        bottomSheet.show(supportFragmentManager, BottomSheetShareFragment.TAG)
        bottomSheetShare = bottomSheet
    }
    /**
     * Scrolls to the top, waits 300 ms for the scroll to settle, and renders the list into a PNG.
     * The PNG is written to cache/images/image.png and sent through FileProvider. Each share
     * overwrites the same file.
     */
    private fun shareAsImage() {

        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_PRESS_SHARE, Bundle())

        binding.calculatorRecycler.scrollToPosition(0)

        var activity = this
        // Wait for the scroll to settle before capturing the list
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // Measuring with an UNSPECIFIED height makes the RecyclerView report the height it
                // wants for its content rather than its on-screen height.
                binding.calculatorRecycler.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.calculatorRecycler.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED)

                // Example: a measured height of 2000 px on a density-3 screen minus 340 dp (1020
                // px) gives a 980 px bitmap. A zero or negative result makes Bitmap.createBitmap
                // throw, and the catch below ends the share.
                val nHeight = binding.calculatorRecycler.measuredHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 340f, resources.displayMetrics).toInt()
                val nWidth = binding.calculatorRecycler.width
                val bitmap: Bitmap = getBitmapFromView(binding.calculatorRecycler, nHeight, nWidth)
                val file = File(applicationContext.cacheDir, "images")
                file.mkdirs()
                val out = FileOutputStream("$file/image.png")
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.close()

                val imagePath: File = File(applicationContext.cacheDir, "images")
                val newFile = File(imagePath, "image.png")
                // The authority must match the FileProvider declared for this application ID, or
                // getUriForFile throws.
                val authority: String = "${BuildConfig.APPLICATION_ID}.fileprovider"
                val contentUri: Uri = FileProvider.getUriForFile(applicationContext, authority,  newFile)

                val sendIntent = Intent()
                sendIntent.setAction(Intent.ACTION_SEND)
                // The read grant lets the receiving app open the content URI without storage
                // permission.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sendIntent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri))
                sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                activity.startActivity(Intent.createChooser(sendIntent, "Choose an app"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 300)
    }

    /**
     * Text follows the thousand-separator preference, which defaults to true.
     */
    private fun shareAsText() {
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_PRESS_SHARE, Bundle())
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
        val useThousandSeparator = appSharedPrefs.getBoolean(PreferenceKeys.THOUSAND_SEPARATOR, true)
        val shareContent = cal.selectedSheet.toText(cal, useThousandSeparator)

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareContent)
        }
        startActivity(Intent.createChooser(sendIntent, "Choose an app"))
    }

    /**
     * Paints the view's background, or a dark blue fill when it has none, so the image is never
     * transparent, and then draws the view on top. Content outside the given width and height is
     * clipped.
     */
    private fun getBitmapFromView(view: View, height:Int, width:Int): Bitmap {
        // Create a bitmap to hold the view
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Create a canvas to draw on the bitmap
        val canvas = Canvas(bitmap)

        // Set the background color of the bitmap
        val backgroundDrawable = view.background
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas)
        } else {
            canvas.drawColor(ContextCompat.getColor(this, R.color.tac_dark_blue))
        }

        // Call the draw method on the view
        view.draw(canvas)

        return bitmap
    }

    /**
     * Rebuilds all tabs from `cal`: one per sheet, plus a blue "+" tab while the count is below
     * MAX_SHEET_NUM. Example: three sheets give tabs 0–2 with names and tab 3 as "+". With
     * MAX_SHEET_NUM sheets there is no "+".
     */
    private fun updateTabsView() {
        binding.tabLayout.removeAllTabs()
        for (i in 0..cal.sheets.lastIndex) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(cal.getSheetName(i)))
        }
        if (cal.sheets.size < Constants.MAX_SHEET_NUM) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setIcon(R.drawable.add))
            val textView = ((binding.tabLayout.getChildAt(0) as LinearLayout).getChildAt(cal.sheets.size) as LinearLayout).getChildAt(1) as TextView
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_blue))
        }
        // Selecting the saved index runs onTabSelected, which switches the displayed sheet and
        // scrolls.
        val tab = binding.tabLayout.getTabAt(cal.selectedSheetIndex)
        tab?.select()
    }

    /**
     * Set right after show and used by the listener to close the sheet.
     */
    private lateinit var bottomSheetVariableList: BottomSheetVariableFragment

    /**
     * The fragment receives `cal` so it can list variables; a choice is inserted into the current
     * expression and the sheet closes.
     */
    private fun openVariableList() {
        val bottomSheet = BottomSheetVariableFragment()
        bottomSheet.calculator = cal
        bottomSheet.listener = object : BottomSheetVariableFragment.BottomSheetVariableListener {
            override fun onVariableSelected(variableName: String) {
                variableSelected(variableName)

                bottomSheetVariableList.dismissAllowingStateLoss()
                FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_INSERT_VARIABLE, Bundle())
            }

            override fun onCloseButtonSelected() {
                bottomSheetVariableList.dismissAllowingStateLoss()
            }

        }

        bottomSheet.show(supportFragmentManager, BottomSheetVariableFragment.TAG)
        bottomSheetVariableList = bottomSheet
    }

    /**
     * Drawer entries use their own click listeners from setupViews, so menu selections are only
     * reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }

    /**
     * Saving on every stop pairs with the load in onCreate, so state survives process death after
     * the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        cal.saveIntoFile(Constants.STORAGE_NAME, Context.MODE_PRIVATE, this)
    }

    /**
     * Writes usage count, the number of unlocked features (0–2), every sheet as JSON and a format
     * version into the user's document. Firestore update requires the document to exist. The
     * results of the write are ignored. A non-empty folderName is appended after a space to the
     * sheets key.
     */
    private fun saveToFirestore(folderName: String = "") {
        val user = auth.currentUser

        if (user != null) {
            val userId = user.uid
            if (userId != null) {
                val db = FirebaseFirestore.getInstance()
                val docRef = db.collection(FirestoreEntities.USERS).document(userId)

                val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
                val numberOfUse = appSharedPrefs.getInt(PreferenceKeys.NUMBER_OF_USE, 0)
                val sharingUnlocked = appSharedPrefs.getBoolean("pref_unlocked_share", false)
                val sheetsUnlocked = appSharedPrefs.getBoolean("pref_unlocked_tabs", false)
                // Counts unlock flags, not ad views: unlocking both features gives 2 however many
                // ads were watched.
                val numberOfAdWatched = (if (sharingUnlocked) 1 else 0) + (if (sheetsUnlocked) 1 else 0)
                val fKey = if (folderName.isNotEmpty()) "${FirestoreEntities.SHEETS} $folderName" else FirestoreEntities.SHEETS

                val data = mapOf(
                    FirestoreEntities.NUMBER_OF_USE to numberOfUse,
                    FirestoreEntities.AD_WATCHED to numberOfAdWatched,
                    fKey to cal.getSheetsInJson(),
                    FirestoreEntities.FORMAT_VERSION to 1,
                )
                docRef.update(data)
                    .addOnSuccessListener {
                    }
                    .addOnFailureListener {
                    }

            }
        }
    }

    /**
     * Reads the user's document and collects every field whose key contains the sheets key,
     * ignoring case, as a CalFolder. A value that is not a list is passed as null. onResult is
     * called only on success; a failure shows a toast, and with no user nothing is called.
     */
    private fun loadFromFirestore(onResult: (ArrayList<CalFolder>) -> Unit) {
        val user = auth.currentUser

        if (user != null) {
            val userId = user.uid
            if (userId != null) {
                val db = FirebaseFirestore.getInstance()
                val docRef = db.collection(FirestoreEntities.USERS).document(userId)

                var activity = this
                docRef.get()
                    .addOnSuccessListener { document ->
                        val arr = ArrayList<CalFolder>()
                        document.data?.let { value ->
                            for (d in value) {
                                if (d.key.contains(FirestoreEntities.SHEETS, ignoreCase = true)) {
                                    arr.add(CalFolder(d.key, d.value as? ArrayList<Any>))
                                }
                            }
                        }
                        onResult(arr)
                    }
                    .addOnFailureListener { exception ->
                        Toast.makeText(activity, activity.getString(R.string.unstable_internet_connection), Toast.LENGTH_LONG).show()
                    }
            }
        }
    }

    /**
     * Stores the message under a document named by the current time in milliseconds, together with
     * the user ID. An empty message or a missing user sends nothing.
     */
    fun sendSuggestion(message: String) {
        if (message.isEmpty()) return

        val user = auth.currentUser

        if (user != null) {
            val userId = user.uid
            if (userId != null) {
                val db = FirebaseFirestore.getInstance()
                val docRef = db.collection(FirestoreEntities.SUGGESTIONS).document("${System.currentTimeMillis()}")

                val userSuggestion = hashMapOf(
                    FirestoreEntities.USER_ID to userId,
                    FirestoreEntities.SUGGESTION to message
                )

                var activity = this
                docRef.set(userSuggestion)
                    .addOnSuccessListener {
                        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseEvents.USER_SUGGESTION_SENT, Bundle())
                        Toast.makeText(activity, activity.getString(R.string.thanks_for_suggestion), Toast.LENGTH_LONG).show()
                    }
                    .addOnFailureListener {
                        Toast.makeText(activity, activity.getString(R.string.unstable_internet_connection), Toast.LENGTH_LONG).show()
                    }
            }
        }
    }

    /**
     * The tabs are rebuilt so the "+" tab and positions match the shortened sheet list, and the
     * selection follows `cal`.
     */
    fun removeCurrentTab() {
        cal.removeCurrentSheet()
        refreshDisplay()

        selectedTabIndex = cal.selectedSheetIndex
        updateTabsView()
    }

    /**
     * Bound from the layout's onClick attribute, which needs a public method taking a View.
     */
    fun onInsertVariableClicked(view: View) {
        openVariableList()
    }

    fun onAddLabelClicked(view: View) { }

    /**
     * Each key's tag is its value. The "." key is replaced by the locale separator, so on a comma
     * locale `cal` receives ",".
     */
    fun numberBtnOnClick(view: View) {
        vibrateAndSound()

        var pressedValue = view.tag.toString()
        if (pressedValue == ".") {
            pressedValue = decimalSymbol.toString()
        }
        cal.pressNumber(pressedValue)
        refreshDisplay(true)
    }
    /**
     * Same path as a typed number, but the variable name enters the expression.
     */
    private fun variableSelected(pressedVarName: String) {
        cal.pressVariable(pressedVarName)
        refreshDisplay(true)
    }

    /**
     * The tag names the operator handed to `cal`.
     */
    fun operationBtnOnClick(view: View) {
        vibrateAndSound()

        val pressedValue = view.tag.toString()
        cal.pressOperation(pressedValue)
        refreshDisplay(true)
    }

    /**
     * Two keys share this handler: "=" is logged as an equals press and every other tag as a
     * percent press.
     */
    fun equationBtnOnClick(view: View) {
        vibrateAndSound()

        val pressedValue = view.tag.toString()
        cal.pressEquation(pressedValue)
        refreshDisplay(true)

        if (pressedValue == "=") {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_PRESS_EQUAL, Bundle())
        } else {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.USER_PRESS_PERCENT, Bundle())
        }
    }

    /**
     * The tag tells `cal` which kind of clear was pressed.
     */
    fun clearBtnOnClick(view: View) {
        vibrateAndSound()

        val pressedValue = view.tag.toString()
        cal.pressClear(pressedValue)
        refreshDisplay(true)
    }

    /**
     * Sound defaults to on and vibration to off. Vibration is a 15 ms one-shot, using
     * VibrationEffect on API 26 and above, and the click sound plays at half volume.
     */
    private fun vibrateAndSound() {
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)

        val playSound = appSharedPrefs.getBoolean(PreferenceKeys.KEYBOARD_SOUND, true)
        val vibrate = appSharedPrefs.getBoolean(PreferenceKeys.KEYBOARD_VIBRATION, false)

        if (vibrate) {
            // Get instance of Vibrator from current Activity
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // Vibrate for 15 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(
                    15, VibrationEffect.DEFAULT_AMPLITUDE
                ))
            } else {
                //deprecated in API 26
                v.vibrate(15)
            }
        }

        if (playSound) {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f)
        }
    }

    /**
     * The adapter's callbacks route quick-access actions, line focus, label editing and jumps to a
     * variable's source back into this activity.
     */
    private fun setupCalAdapter() {
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
        val thousandSeparator = appSharedPrefs.getBoolean(PreferenceKeys.THOUSAND_SEPARATOR, true)
        val layoutManager = LinearLayoutManager(this)
        binding.calculatorRecycler.setLayoutManager(layoutManager)

        // Created with the Calculator present at this moment; later Calculator swaps reach it
        // through refreshDisplay.
        calculatorAdapter = CalculatorAdapter(cal, thousandSeparator, object : CalculatorAdapter.CalculatorListener {
            override fun onQuickAccessClear() {
                clearQuickAccess()
            }

            override fun onQuickAccessSave() {
                saveQuickAccess()
            }

            // Tapping a line brings the keypad back if it was slid away, focuses that line, and
            // scrolls so the line sits above the keypad.
            override fun onCalLineSelected(lineIndex: Int) {
                if (binding.keyboardLayout.tag?.toString()  == "hidden") {
                    val moveUp = ObjectAnimator.ofFloat(
                        binding.keyboardLayout, "translationY", 0f
                    ).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 300
                    }
                    moveUp.start()
                    binding.keyboardLayout.tag = "visible"
                }

                cal.focusedLineNumber = lineIndex
                refreshDisplay()
                refreshScrollPosition()
            }

            override fun onEditClicked(formattedValue: String, lineIndex: Int) {
                openAddLabel(formattedValue, lineIndex)
            }

            override fun onAddLabelClicked(formattedValue: String, lineIndex: Int) {
                openAddLabel(formattedValue, lineIndex)
            }

            // The tapped line's value names a variable. Sheets and lines are searched in order,
            // and the first line whose label matches becomes the selected sheet and focused line.
            // Example: a value "rent" on sheet 2 jumps to the first line labelled "rent" on any
            // sheet.
            override fun onGoToOriginClicked(lineIndex: Int) {
                val labelOfSelectedVariable = cal.selectedSheet.lines[lineIndex].value
                cal.sheets.forEachIndexed { sheetIndexToGo, sheet ->
                    sheet.lines.forEachIndexed { lineIndexToGo, line ->
                        if (line.label == labelOfSelectedVariable) {
                            cal.selectedSheet = sheet;
                            binding.tabLayout.getTabAt(sheetIndexToGo)?.select()
                            cal.focusedLineNumber = lineIndexToGo
                            refreshDisplay(true)
                            // Returns from onGoToOriginClicked itself, since forEachIndexed is
                            // inline, so the search stops at the first match.
                            return
                        }
                    }
                }
            }
        })
        binding.calculatorRecycler.adapter = calculatorAdapter
    }

    /**
     * Prefills the label dialog from the line. On confirm, `cal` stores the new label, colours,
     * note and date, and one analytics event is logged for the first thing that became non-empty.
     */
    private fun openAddLabel(formattedValue: String, lineIndex: Int) {
        var calLine = this.cal.selectedSheet.lines[lineIndex]
        val labelDialog = AddVariableDialog()
        val lastLabel = calLine.label
        val lastNote = calLine.note
        val lastDate = calLine.date

        labelDialog.formattedValue = formattedValue
        labelDialog.label = lastLabel
        labelDialog.labelColor = calLine.labelColor
        labelDialog.noteColor = calLine.noteColor
        labelDialog.isVariable = calLine.isVariable
        labelDialog.note = lastNote
        labelDialog.date = lastDate
        labelDialog.listener = object : AddVariableDialog.NoticeDialogListener {
            override fun onDialogPositiveClick(
                label: String,
                isVariable: Boolean,
                labelColor: Int,
                noteColor: Int,
                note: String,
                date: String,
            ) {
                cal.addLabelAndCheckTitleForVariable(lineIndex, label, isVariable, labelColor, noteColor, note, date)
                refreshDisplay()

                // The checks run in order and only the first match logs. Example: adding a label
                // and a note together logs only the label event.
                if (isVariable && lastLabel.isEmpty() && label.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_ADD_VARIABLE, Bundle())
                } else if (!isVariable && lastLabel.isEmpty() && label.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_ADD_LABEL, Bundle())
                } else if (lastNote.isEmpty() && note.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_ADD_NOTE, Bundle())
                } else if(lastDate.isEmpty() && date.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(this@MainActivity).logEvent(FirebaseEvents.USER_ADD_DATE, Bundle())
                }
            }
        }
        labelDialog.show(this@MainActivity.supportFragmentManager, "set_title")
    }

    /**
     * Fades the list out over 300 ms; when the fade ends, the sheet is switched, redrawn and
     * scrolled with forced positioning, so the old sheet is never visible at full opacity after
     * the tap.
     */
    private fun animateNewTabDisplay(newIndex: Int) {
        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 300
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    selectedTabIndex = newIndex
                    cal.changeCurrentSheet(selectedTabIndex)
                    refreshDisplay()
                    refreshScrollPosition(true)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        binding.calculatorRecycler.startAnimation(fadeOut)

        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 500
            startOffset = 300
        }

        binding.calculatorRecycler.startAnimation(fadeOut)
    }

    /**
     * Redraws the list using the thousand-separator preference, optionally scrolls to the focused
     * line, then formats the selected sheet's grand total with currency and separators.
     */
    fun refreshDisplay(isScroll: Boolean = false){
        val appSharedPrefs = this.getSharedPreferences(PreferenceKeys.PREFERENCE_NAME, Context.MODE_PRIVATE)
        val thousandSeparator = appSharedPrefs.getBoolean(PreferenceKeys.THOUSAND_SEPARATOR, true)
        calculatorAdapter?.refreshDisplay(cal, thousandSeparator)
        if (isScroll) refreshScrollPosition()
        val grandTotal = calculatorAdapter?.clearAnswer(cal.getGrandTotal(cal.selectedSheetIndex)) ?: "0.0"
        binding.txtGrandTotal.text = calculatorAdapter?.addCurrencyOrThousandSeparator(grandTotal, true)
    }

    /**
     * Renames only the sheet tabs; the trailing "+" tab is left as it is.
     */
    fun refreshTabNames(){
        for (i in 0..cal.sheets.lastIndex) {
            binding.tabLayout.getTabAt(i)?.setText(cal.getSheetName(i))
        }
    }

    /**
     * Target offset is the list height minus the visible keypad height minus 110 dp plus the app
     * bar offset. Example: 2000 px list, 900 px keypad, 110 dp = 330 px at density 3, offset 0
     * gives 770 px; a collapsed offset of -150 gives 920 px.
     */
    private fun refreshScrollPosition(forceToScroll: Boolean = false) {
        val dpToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, resources.displayMetrics).toInt()

        val keyboardHeight = if (binding.keyboardLayout.tag?.toString() == "visible") binding.keyboardLayout.height else 0
        val defaultOffset = binding.calculatorRecycler.height - keyboardHeight - (dpToPx + appBarCurrentOffset)

        val layoutManager = binding.calculatorRecycler.layoutManager as LinearLayoutManager
        layoutManager.isSmoothScrollbarEnabled = true

        val item = layoutManager.findViewByPosition(cal.focusedLineNumber)
        if (item != null) {
            // A laid-out line is moved only when its top sits below the target or the caller
            // forces it, so lines already in view do not jump.
            if (forceToScroll || item.top > defaultOffset) {
                layoutManager.scrollToPositionWithOffset(cal.focusedLineNumber, defaultOffset)
            }
        } else {
            // A line that is not laid out has no position to compare, so the list always scrolls
            // to it.
            layoutManager.scrollToPositionWithOffset(cal.focusedLineNumber, defaultOffset)
        }
    }

}
