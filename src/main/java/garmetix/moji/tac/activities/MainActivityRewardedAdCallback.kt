/*
 * Stores the outcome of a rewarded ad load on MainActivity in a slot chosen by adType: QuickAccess
 * and Tabs share rewardedAdTab, while Share uses rewardedAdShare.
 */
package garmetix.moji.tac.activities

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class MainActivityRewardedAdCallback(
    private val adType: MainActivity.AdType,
    private val activity: MainActivity
) : RewardedAdLoadCallback() {

    /**
     * A failed load sets the slot to null, replacing any ad it held.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (adType) {
            MainActivity.AdType.QuickAccess,MainActivity.AdType.Tabs -> {
                activity.rewardedAdTab = null
            }
            MainActivity.AdType.Share -> {
                activity.rewardedAdShare = null
            }
        }
    }

    /**
     * A successful load replaces whatever ad the slot held.
     */
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        when (adType) {
            MainActivity.AdType.QuickAccess,MainActivity.AdType.Tabs -> {
                activity.rewardedAdTab = rewardedAd
            }
            MainActivity.AdType.Share -> {
                activity.rewardedAdShare = rewardedAd
            }
        }
    }
}
