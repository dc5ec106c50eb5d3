/*
 * Declares an empty class with no fields or methods, so it holds no state or behavior of its own.
 */
package garmetix.moji.tac.di;

public final class MyApplication_ComponentTreeDeps {
}
