package com.rk.settings.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.rk.components.PreferenceLayout
import com.rk.components.compose.radio.IntRadioController
import com.rk.resources.R
import com.rk.settings.Settings

/** The editor's font families, in the order of Settings.editor_font. */
val editorFonts = mapOf("Monospace" to FontFamily.Monospace, "SansSerif" to FontFamily.SansSerif, "Serif" to FontFamily.Serif)

@Composable
fun EditorFontScreen() = PreferenceLayout(R.string.editor_font) {
    item {
        Box(Modifier.padding(16.dp)) {
            IntRadioController(Settings.editor_font, editorFonts.keys.indices.toList(), labelFactory = { editorFonts.keys.elementAt(it) }) { Settings.editor_font = it }
        }
    }
}
