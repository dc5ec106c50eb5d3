/*
 * A named variable that holds its value as text and a color integer.
 */
package garmetix.moji.tac.calculator

data class Variable(var name:String, var value:String, var color:Int)
