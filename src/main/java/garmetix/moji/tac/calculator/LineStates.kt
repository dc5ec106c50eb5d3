/*
 * Lists the seven values a CalLine's state field can take.
 */
package garmetix.moji.tac.calculator

enum class LineStates {
    Empty,
    Operator,
    Number,
    NumSpare,
    Answer,
    NewCalculation,
    Variable
}
