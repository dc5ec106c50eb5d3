/*
 * Value holder pairing a numeric id with a title and painter.
 */
package garmetix.moji.tac.presentation.models

import androidx.compose.ui.graphics.painter.Painter

data class MenuItem(val id: Int, val title: String, val painter: Painter)
