package com.rk.settings.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import java.nio.charset.Charset

@Composable
private fun DefaultEncodingWarningIcon() {
    Icon(imageVector = Icons.Outlined.Warning, contentDescription = null)

}

@Composable
private fun DefaultEncodingLabel() {
    // Reads the JVM default charset on every recomposition; the " (Default)" suffix is fixed
    // English text, not a string resource.
    Text(
        text = Charset.defaultCharset().name() + " (Default)", fontWeight = FontWeight.Bold
    )
}
