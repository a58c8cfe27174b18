/*
 * Shows every charset as a radio list and writes the tapped one's name to Settings.encoding. The
 * JVM default charset comes first, in bold with a "(Default)" suffix. It is then filtered out of
 * the full list, so it appears only once. A row counts as selected only when Settings.encoding
 * equals its name exactly.
 */
package com.rk.settings.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.rk.components.InfoBlock
import com.rk.components.PreferenceLayout
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.resources.R
import com.rk.settings.Settings
import java.nio.charset.Charset

@Composable
private fun DefaultEncodingWarningIcon() {
    Icon(imageVector = Icons.Outlined.Warning, contentDescription = null)

}

@Composable
private fun DefaultEncodingLabel() {
    // The " (Default)" suffix is a fixed literal added to the charset name, not a string resource.
    Text(
        text = Charset.defaultCharset().name() + " (Default)", fontWeight = FontWeight.Bold
    )
}

/**
 * The whole row handles the click, and the radio button gets a null onClick, so the button only
 * shows the state. If the stored encoding matches no listed name, no row is selected.
 */
@Composable
private fun EncodingRow(name: String, title: @Composable () -> Unit) =
    PreferenceTemplate(Modifier.clickable { Settings.encoding = name }, title = title, action = { RadioButton(Settings.encoding == name, null) })

/** The charset files are read and written in: the JVM default first, then every other available one. */
@Composable
fun DefaultEncoding() = PreferenceLayout(R.string.default_encoding) {
    val default = Charset.defaultCharset().name()
    item { InfoBlock(text = stringResource(R.string.encoding_warning), icon = { DefaultEncodingWarningIcon() }) }
    item { EncodingRow(default) { DefaultEncodingLabel() } }
    // availableCharsets keys are canonical names in sorted order. Removing the default here keeps
    // it from showing a second time below its bold row.
    items(Charset.availableCharsets().keys.filter { it != default }) { EncodingRow(it) { Text(it) } }
}
