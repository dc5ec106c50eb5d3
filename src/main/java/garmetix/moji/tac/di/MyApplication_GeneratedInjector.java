/*
 * Declares the single injection hook for MyApplication, which SingletonC in
 * MyApplication_HiltComponents implements.
 */
package garmetix.moji.tac.di;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
