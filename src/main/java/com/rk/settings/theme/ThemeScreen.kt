package com.rk.settings.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rk.components.PreferenceLayout
import com.rk.components.compose.radio.IntRadioController
import com.rk.resources.R
import com.rk.settings.Settings

@Composable
fun ThemeScreen() = PreferenceLayout(R.string.theme_mode) {
    item {
        val labels = listOf(R.string.auto_mode, R.string.light_mode, R.string.dark_mode).map { stringResource(it) }
        Box(Modifier.padding(16.dp)) {
            IntRadioController(Settings.theme_mode, labels.indices.toList(), labelFactory = { labels[it] }) { Settings.theme_mode = it }
        }
    }
}
