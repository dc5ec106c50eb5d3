/*
 * Lists the four parentheses values a CalLine can hold, None by default.
 */
package garmetix.moji.tac.calculator

enum class ParenthesesStates {
    None,
    Open,
    Inside,
    Close
}
