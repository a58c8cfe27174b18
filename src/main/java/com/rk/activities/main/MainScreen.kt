/*
 * Builds the editor screen from the view model and the shared command list. Toolbar buttons, the
 * overflow menu, the bottom row and key shortcuts all go through one run function. That function
 * either performs a command or opens the command palette on the command's children. The body shows
 * the tab row, the text of the current tab and, when the tab has findings, a list of them. The
 * palette is drawn on top while the view model's showCommandPalette is true, and paletteParent
 * carries the chosen parent until the palette is dismissed.
 */
package com.rk.activities.main

import android.view.KeyEvent
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isAltPressed
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.rk.commands.Command
import com.rk.commands.CommandPalette
import com.rk.commands.CommandProvider
import com.rk.icons.Draw
import com.rk.resources.R
import com.rk.settings.Settings
import com.rk.settings.editor.editorFonts
import com.rk.tabs.editor.moreVertIcon

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(viewModel: MainViewModel) {
    val activity = LocalActivity.current
    // Set when a command with children runs outside the palette: the palette opens on them.
    var paletteParent by remember { mutableStateOf<Command?>(null) }
    // A command with no children acts at once, getting the activity or null. A command with
    // children only opens the palette, which then lists those children. This function does not
    // check canRun; the callers that honour it either disable their buttons or test it first.
    val run = { command: Command ->
        if (command.childCommands.isEmpty()) {
            command.action(viewModel, activity)
        } else {
            paletteParent = command
            viewModel.showCommandPalette = true
        }
    }
    // The toolbar is rebuilt from the comma-separated ids in the setting on each recomposition.
    // Ids that match no command are dropped.
    val toolbar = CommandProvider.getCommands(Settings.toolbar_actions)
    val tab = viewModel.currentTab

    Scaffold(
        modifier = Modifier.onPreviewKeyEvent { event ->
            val code = event.nativeKeyEvent.keyCode
            // This builds the combo string in the fixed order Ctrl, Shift, Alt, then the letter,
            // joined by "+". For example, Ctrl and Shift held with P gives "Ctrl+Shift+P".
            // Keybinds must be written in this exact order to match. A key outside A to Z adds no
            // letter, so Ctrl with a digit yields just "Ctrl".
            val keys = listOfNotNull(
                "Ctrl".takeIf { event.isCtrlPressed },
                "Shift".takeIf { event.isShiftPressed },
                "Alt".takeIf { event.isAltPressed },
                ('A' + (code - KeyEvent.KEYCODE_A)).takeIf { code in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z },
            ).joinToString("+")
            // Children are searched too, through allCommands. A command whose keybinds is null
            // never equals the built string.
            val command = CommandProvider.allCommands.find { it.keybinds == keys }
            // Only a key-down of a runnable command counts. The key-up of the same combo and every
            // unmatched key return false, so they pass on to the text field.
            val runs = event.type == KeyEventType.KeyDown && command != null && command.canRun
            if (runs) run(command!!)
            runs
        },
        topBar = {
            TopAppBar(
                title = { Text(tab?.file?.getName() ?: stringResource(R.string.app_name)) },
                actions = {
                    toolbar.forEach { CommandButton(it, run) }
                    var showMenu by remember { mutableStateOf(false) }
                    IconButton({ showMenu = true }, content = moreVertIcon)
                    DropdownMenu(showMenu, { showMenu = false }) {
                        // The menu lists only top-level commands that are not already on the
                        // toolbar. Child commands are reached through their parent and the
                        // palette.
                        CommandProvider.commandList.filter { it !in toolbar }.forEach { command ->
                            DropdownMenuItem(
                                text = { Text(command.label.value) },
                                leadingIcon = { command.icon.value.Draw(null) },
                                enabled = command.canRun,
                                onClick = {
                                    showMenu = false
                                    run(command)
                                },
                            )
                        }
                    }
                },
            )
        },
        bottomBar = { Row { CommandProvider.getCommands(Settings.extra_keys).forEach { CommandButton(it, run) } } },
    ) { padding ->
        Column(Modifier.padding(padding).imePadding()) {
            // With no open tab there is neither a tab row nor an editor, only the bars.
            if (tab != null) {
                // Keyed on the tab count: the row's indicator would otherwise index the old tabs.
                key(viewModel.tabs.size) {
                    // The selected tab is currentTabIndex. Tapping a tab only changes that index,
                    // and currentTab follows from it.
                    ScrollableTabRow(viewModel.currentTabIndex, edgePadding = 0.dp) {
                        viewModel.tabs.forEachIndexed { index, state ->
                            Tab(index == viewModel.currentTabIndex, { viewModel.currentTabIndex = index }, text = { Text(state.file.getName()) })
                        }
                    }
                }
                // Every edit replaces the tab's whole TextFieldValue. The weight makes the editor
                // take the height left between the tab row and the findings.
                TextField(
                    tab.textFieldValue,
                    { tab.textFieldValue = it },
                    Modifier.fillMaxWidth().weight(1f),
                    textStyle = LocalTextStyle.current.copy(fontFamily = editorFonts.values.elementAt(Settings.editor_font)),
                )
                // The findings panel shows only while the list has items. Closing it empties the
                // list, which hides the panel.
                if (tab.findingsItems.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.results), Modifier.weight(1f).padding(start = 16.dp))
                        IconButton({ tab.findingsItems = emptyList() }) { Icon(Icons.Outlined.Close, stringResource(R.string.close)) }
                    }
                    // The panel is capped at 240dp so the editor keeps most of the screen.
                    LazyColumn(Modifier.heightIn(max = 240.dp)) {
                        items(tab.findingsItems) { item ->
                            Column(Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
                                // This reads as file:line:column, with the numbers exactly as
                                // stored in the CodeItem.
                                Text("${item.fileName}:${item.line}:${item.column}", style = MaterialTheme.typography.labelSmall)
                                Text(item.snippet, fontFamily = FontFamily.Monospace)
                            }
                        }
                    }
                }
            }
        }
    }

    // The animation state is remembered inside this branch, so it is dropped when the palette
    // closes. Each opening therefore animates again from 0 to 1.
    if (viewModel.showCommandPalette) {
        val progress = remember { Animatable(0f) }
        LaunchedEffect(Unit) { progress.animateTo(1f) }
        // The palette is given the top-level list, the last used command from the settings, and
        // the parent's children with its search hint. The last two are null unless it was opened
        // through a parent.
        CommandPalette(
            progress.value,
            CommandProvider.commandList,
            CommandProvider.getCommand(Settings.last_used_command),
            viewModel,
            paletteParent?.childCommands,
            paletteParent?.childSearchPlaceholder,
        ) {
            // Clearing paletteParent makes the next opening show the full list again, not the
            // children of a parent chosen earlier.
            viewModel.showCommandPalette = false
            paletteParent = null
        }
    }
}

/**
 * The icon button uses the label as its content description and is disabled whenever the command
 * cannot run.
 */
@Composable
private fun CommandButton(command: Command, run: (Command) -> Unit) =
    IconButton({ run(command) }, enabled = command.canRun) { command.icon.value.Draw(command.label.value) }
