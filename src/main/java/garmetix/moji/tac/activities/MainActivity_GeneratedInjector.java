/*
 * Declares a single method, injectMainActivity, taking a MainActivity and returning nothing.
 */
package garmetix.moji.tac.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
