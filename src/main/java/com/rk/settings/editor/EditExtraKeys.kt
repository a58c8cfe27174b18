/*
 * Edits Settings.extra_keys: an info block, a "commands" heading, then one draggable row per held
 * command. Each reorder, delete or add produces a whole new id string that replaces
 * Settings.extra_keys. The floating button sets the local adding flag, which shows
 * AddCommandDialog over the list until it is dismissed.
 */
package com.rk.settings.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rk.components.InfoBlock
import com.rk.components.PreferenceLayout
import com.rk.components.compose.preferences.base.PreferenceGroupHeading
import com.rk.resources.R
import com.rk.settings.Settings

/**
 * A RowScope receiver because it fills the extended floating button's row content.
 */
@Composable
private fun RowScope.EditExtraKeysAddCommand() {
    Icon(
        imageVector = Icons.Outlined.Add, contentDescription = null
    )

    Text(stringResource(R.string.add_command))
}

@Composable
private fun EditExtraKeysInfoIcon() {
    Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
}

/**
 * A LazyItemScope receiver because it is called only inside item blocks of the layout below.
 */
@Composable
private fun LazyItemScope.EditExtraKeysInfo() {
    InfoBlock(
        modifier = Modifier.padding(bottom = 16.dp),
        text = stringResource(R.string.info_extra_keys),
        icon = { EditExtraKeysInfoIcon() })
}

@Composable
private fun LazyItemScope.EditExtraKeysCommandsHeading() {
    PreferenceGroupHeading(title = stringResource(R.string.commands))
}

@Composable
fun EditExtraKeys() {
    // Kept with remember, so whether the dialog is open is not saved in Settings.
    var adding by remember { mutableStateOf(false) }
    PreferenceLayout(R.string.extra_keys, fab = { ExtendedFloatingActionButton({ adding = true }) { EditExtraKeysAddCommand() } }) {
        item { EditExtraKeysInfo() }
        item { EditExtraKeysCommandsHeading() }
        // The string read here is the one that moves and deletes base their new order on, and each
        // result replaces the whole setting.
        draggableCommands(Settings.extra_keys) { Settings.extra_keys = it }
    }
    // The dialog is placed outside PreferenceLayout, so it is not an item of the scrolling list.
    // Dismissing it, by tapping a command or otherwise, clears adding.
    if (adding) AddCommandDialog(Settings.extra_keys, { adding = false }) { Settings.extra_keys = it }
}
