/*
 * Declares a single method, injectSettingActivity, taking a SettingActivity and returning nothing.
 */
package garmetix.moji.tac.activities;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
