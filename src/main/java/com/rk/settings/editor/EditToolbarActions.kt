/*
 * Edits Settings.toolbar_actions in the same way the extra keys screen edits its setting, but with
 * no heading and less padding under the info block. Rows are reordered or deleted through
 * draggableCommands. The floating button opens AddCommandDialog, and every change writes the full
 * new comma-separated id string back to Settings.toolbar_actions.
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
import com.rk.resources.R
import com.rk.settings.Settings

/**
 * Reuses the add_command string for its label and fills the extended floating button's row.
 */
@Composable
private fun RowScope.EditToolbarActionsAddAction() {
    Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
    Text(stringResource(R.string.add_command))
}

@Composable
private fun EditToolbarActionsInfoIcon() {
    Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
}

@Composable
private fun LazyItemScope.EditToolbarActionsInfo() {
    // A bottom padding of 8dp, against 16dp on the extra keys screen, because no heading follows
    // the info block here.
    InfoBlock(
        modifier = Modifier.padding(bottom = 8.dp),
        text = stringResource(R.string.info_toolbar_actions),
        icon = { EditToolbarActionsInfoIcon() })
}

@Composable
fun EditToolbarActions() {
    // Only decides whether AddCommandDialog is shown; it is reset by the dialog's dismiss
    // callback.
    var adding by remember { mutableStateOf(false) }
    PreferenceLayout(R.string.toolbar_actions, fab = { ExtendedFloatingActionButton({ adding = true }) { EditToolbarActionsAddAction() } }) {
        item { EditToolbarActionsInfo() }
        // Reorders and deletes replace the whole stored string, starting from the value read here.
        draggableCommands(Settings.toolbar_actions) { Settings.toolbar_actions = it }
    }
    // Shown outside the list, and it offers only commands whose ids Settings.toolbar_actions does
    // not hold yet.
    if (adding) AddCommandDialog(Settings.toolbar_actions, { adding = false }) { Settings.toolbar_actions = it }
}
