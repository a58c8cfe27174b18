package com.rk.settings.terminal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rk.components.PreferenceLayout
import com.rk.components.SettingsToggle
import com.rk.resources.R
import com.rk.settings.Settings

@Composable
fun SettingsTerminalScreen() = PreferenceLayout(R.string.terminal) {
    item {
        SettingsToggle(
            label = stringResource(R.string.project_as_wk),
            description = stringResource(R.string.project_as_wk_desc),
            default = Settings.project_as_wk,
            sideEffect = { Settings.project_as_wk = it },
        )
    }
}
