/*
 * Defines the app's commands once and looks them up by id for the toolbar, the bottom keys, the
 * menu, shortcuts and the palette. Their enabled and supported flags are derived states over
 * mainViewModel's current tab. They update whenever MainActivity sets the view model or the tab
 * changes. Nothing here can be used before App.onCreate, because labels are read from
 * App.application when the list is built.
 */
package com.rk.commands

import android.content.Intent
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Code
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.rk.App
import com.rk.activities.main.MainViewModel
import com.rk.activities.settings.SettingsActivity
import com.rk.icons.Icon
import com.rk.lsp.goToDefinition
import com.rk.lsp.goToReferences
import com.rk.lsp.serverFor
import com.rk.resources.R

object CommandProvider {
    /** The main screen's view model, whose current tab the commands' states follow. */
    var mainViewModel by mutableStateOf<MainViewModel?>(null)

    /**
     * This reads snapshot state through mainViewModel and currentTab, so it recomputes when either
     * changes.
     */
    private val tabOpen = derivedStateOf { mainViewModel?.currentTab != null }
    /**
     * This is true only when serverFor finds a server for the current tab's file. It gates
     * go-to-definition and go-to-references, whose request relies on that server existing.
     */
    private val serverFound = derivedStateOf { mainViewModel?.currentTab?.let { serverFor(it.file) } != null }

    /**
     * The label is read from resources once, when the command is made.
     */
    private fun string(id: Int) = mutableStateOf(App.application.getString(id))

    private fun drawable(id: Int) = mutableStateOf<Icon>(Icon.DrawableRes(id))

    /**
     * Builds a child of the close command. It is enabled only with a tab open, and it hands its
     * action just the view model, ignoring the activity.
     */
    private fun close(id: String, label: Int, onAction: (MainViewModel) -> Unit) =
        Command(id, string(label), mutableStateOf(Icon.VectorIcon(Icons.Outlined.Close)), isEnabled = tabOpen, onAction = { viewModel, _ -> onAction(viewModel) })

    /**
     * The list is built lazily, on first use. The id strings here are what the settings store, and
     * keybinds must use the "Ctrl+Shift+P" form that MainScreen builds.
     */
    val commandList: List<Command> by lazy {
        listOf(
            Command("command_palette", string(R.string.command_palette), drawable(R.drawable.command_palette), keybinds = "Ctrl+Shift+P") { viewModel, _ ->
                viewModel.showCommandPalette = true
            },
            Command("settings", string(R.string.settings), drawable(R.drawable.settings), sectionEndsBelow = true) { _, activity ->
                activity?.startActivity(Intent(activity, SettingsActivity::class.java))
            },
            Command("save", string(R.string.save), drawable(R.drawable.save), keybinds = "Ctrl+S", isEnabled = tabOpen) { viewModel, activity ->
                viewModel.currentTab?.save()
                // The toast uses the activity when there is one, and otherwise the application
                // context.
                Toast.makeText(activity ?: App.application, R.string.saved, Toast.LENGTH_SHORT).show()
            },
            Command("go_to_definition", string(R.string.go_to_definition), mutableStateOf(Icon.VectorIcon(Icons.Outlined.Code)), isSupported = serverFound, isEnabled = tabOpen, onAction = ::goToDefinition),
            Command("go_to_references", string(R.string.go_to_references), mutableStateOf(Icon.VectorIcon(Icons.Outlined.Search)), isSupported = serverFound, isEnabled = tabOpen, onAction = ::goToReferences),
            Command(
                "close", string(R.string.close), mutableStateOf(Icon.VectorIcon(Icons.Outlined.Close)), isEnabled = tabOpen,
                childSearchPlaceholder = App.application.getString(R.string.close),
                childCommands = listOf(
                    close("close_this", R.string.close_this) { it.closeTab(it.currentTabIndex) },
                    close("close_others", R.string.close_others) { it.closeOthers() },
                    close("close_all", R.string.close_all) { it.closeAll() },
                ),
            ),
        )
    }

    /** The command whose childCommands holds command, or null for a top-level one. */
    fun getParentCommand(command: Command): Command? = commandList.find { command in it.childCommands }

    /** The commands with their children, flat. */
    val allCommands: List<Command> by lazy { commandList + commandList.flatMap { it.childCommands } }

    /**
     * Children are searched as well, so settings and last_used_command may name child ids such as
     * close_all.
     */
    fun getCommand(id: String): Command? = allCommands.find { it.id == id }

    /** The commands whose ids are stored, comma separated, in a setting; unknown ids are skipped. */
    fun getCommands(ids: String): List<Command> = ids.split(',').mapNotNull { getCommand(it) }
}
