package com.rk.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.rk.settings.Settings

val typography = Typography()

/** Settings.theme_mode: 0 follows the system, 1 is light, 2 is dark. */
@Composable
fun XedTheme(content: @Composable () -> Unit) {
    val dark = when (Settings.theme_mode) {
        1 -> false
        2 -> true
        else -> isSystemInDarkTheme()
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), typography = typography, content = content)
}
