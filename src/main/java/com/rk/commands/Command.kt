/*
 * Describes one runnable command: its id, reactive label and icon, keyboard combo, optional child
 * commands for the palette, and two reactive flags that decide whether it can run now. The action
 * itself receives the main view model and the current activity, if there is one.
 */
package com.rk.commands

import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.rk.activities.main.MainViewModel
import com.rk.icons.Icon

class Command(
    val id: String,
    val label: State<String>,
    val icon: State<Icon>,
    val prefix: String? = null,
    val keybinds: String? = null,
    val childCommands: List<Command> = emptyList(),
    val childSearchPlaceholder: String? = null,
    val sectionEndsBelow: Boolean = false,
    val isSupported: State<Boolean> = mutableStateOf(true),
    val isEnabled: State<Boolean> = mutableStateOf(true),
    private val onAction: (MainViewModel, Activity?) -> Unit = { _, _ -> },
) {
    // action does not check canRun. The screen's buttons and key handler do that before calling
    // it.
    fun action(viewModel: MainViewModel, activity: Activity?) = onAction(viewModel, activity)

    /** Whether the command can run now: both supported and enabled. */
    val canRun get() = isSupported.value && isEnabled.value
}
