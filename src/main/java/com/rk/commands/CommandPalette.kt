/*
 * Renders a searchable command palette dialog whose rows either run a command or open a nested
 * list of child commands. CommandPalette owns the search text, the current child list and its
 * placeholder, builds the visible list from them, and fades and slides the dialog in step with a
 * progress value. CommandItem draws one row and reports back either by dismissing and running the
 * command or by handing its children up through onNavigateToChildren. Clicking an enabled row
 * stores its id in Settings.last_used_command, and back at a navigated level returns to the
 * top-level list.
 */
package com.rk.commands

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rk.activities.main.MainViewModel
import com.rk.components.XedDialog
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.icons.Draw
import com.rk.resources.R
import com.rk.settings.Settings
import com.rk.theme.typography

/**
 * Progress drives both the appearance and the focus, with 1 meaning fully shown. When
 * initialChildCommands is given, the palette opens straight into that list, and that level is
 * treated as the root, so back does not leave it.
 */
@Composable
fun CommandPalette(
    progress: Float,
    commands: List<Command>,
    lastUsedCommand: Command?,
    viewModel: MainViewModel,
    initialChildCommands: List<Command>? = null,
    initialPlaceholder: String? = null,
    onDismissRequest: () -> Unit,
) {
    // The query is cleared on every level change, so text typed at one level never filters the
    // next.
    var searchQuery by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    // Null means the top-level list is shown. Because remember has no keys, initialChildCommands
    // and initialPlaceholder seed these states only on first composition, and later changes to
    // those parameters are ignored.
    var childCommands by remember { mutableStateOf(initialChildCommands) }
    var childPlaceholder by remember { mutableStateOf(initialPlaceholder) }

    // Pin last used command to top
    val sortedCommands by
        remember(commands, lastUsedCommand) {
            // For example, commands [A, B, C] with lastUsedCommand B yields [B, A, C]. The filter
            // drops every entry equal to the pinned one, so it never appears twice, and it is
            // added even if it is absent from commands.
            derivedStateOf {
                buildList {
                    lastUsedCommand?.let { add(it) }
                    addAll(commands.filter { it != lastUsedCommand })
                }
            }
        }

    // A child list fully replaces the pinned list, so the last-used ordering applies only at the
    // top level.
    val displayedCommands = childCommands ?: sortedCommands

    val filteredCommands by
        remember(displayedCommands, searchQuery) {
            // The match is a case-insensitive substring test on the label or the prefix, so "sav"
            // matches "Save As". An empty query matches every command, because contains("") is
            // true.
            derivedStateOf {
                displayedCommands.filter { cmd ->
                    cmd.label.value.contains(searchQuery, ignoreCase = true) ||
                        (cmd.prefix?.contains(searchQuery, ignoreCase = true) ?: false)
                }
            }
        }

    val initialOffset = with(LocalDensity.current) { 100.dp.toPx() }
    // At density 3, 100dp is 300px, so progress 0.25 gives offsetY 225. The negated translation
    // shifts the dialog 225px up, and it slides down to its resting place as progress reaches 1.
    val offsetY = (1f - progress) * initialOffset

    // The lambda is rebuilt only when progress or the offset changes, and it is applied in the
    // graphics layer, so alpha follows progress without re-laying out the content.
    val graphicsLayer = remember(progress, offsetY) {
        { it: GraphicsLayerScope ->
            it.alpha = progress
            it.translationY = -offsetY
        }
    }
    XedDialog(
        modifier = Modifier
            .graphicsLayer(graphicsLayer)
            .imePadding(),
        onDismissRequest = onDismissRequest
    ) {
        // This is true only for a level reached by clicking a row, not for one passed in
        // initially. In that case, back is left to the dialog's own handling instead of revealing
        // a root list the caller never asked for.
        val isSubLevel = childCommands != null && initialChildCommands == null
        BackHandler(enabled = isSubLevel) {
            childCommands = null
            childPlaceholder = null
            searchQuery = ""
        }

        Column(Modifier.animateContentSize()) {
            // The placeholder shows the child placeholder only inside a child list that supplied
            // one. Otherwise it falls back to the generic prompt.
            TextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                placeholder = {
                    Text(if (childCommands != null && childPlaceholder != null) childPlaceholder!! else stringResource(R.string.type_command))
                },
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                maxLines = 1,
            )

            // Focus is requested only once the dialog is fully shown. An IllegalStateException
            // from requestFocus, which can occur when the requester is not yet attached, is
            // swallowed. Any other progress value calls freeFocus.
            LaunchedEffect(progress) {
                if (progress == 1f) {
                    try {
                        focusRequester.requestFocus()
                    } catch (_: IllegalStateException) {}
                } else {
                    focusRequester.freeFocus()
                }
            }

            // The target state is whether a child list is showing: entering children slides the
            // content left, and returning slides it right.
            AnimatedContent(
                targetState = childCommands != null,
                transitionSpec = {
                    if (targetState) {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) togetherWith slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
                    } else {
                        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) togetherWith slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
                    }
                }
            ) { isSubpage ->
                LazyColumn(modifier = Modifier.padding(vertical = 8.dp)) {
                    // Items are keyed by id, so ids must be unique within the shown list, because
                    // LazyColumn rejects duplicate keys. The recently-used tag is suppressed
                    // inside child lists, even when the pinned command appears there.
                    items(
                        items = filteredCommands,
                        key = { it.id },
                    ) { command ->
                        CommandItem(
                            viewModel = viewModel,
                            command = command,
                            recentlyUsed = command == lastUsedCommand && childCommands == null,
                            onDismissRequest = onDismissRequest,
                            onNavigateToChildren = { p, children ->
                                childCommands = children
                                childPlaceholder = p
                                searchQuery = ""
                            },
                            isSubpage = isSubpage
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one palette row with an icon, an optional prefix, a label, a parent label, keybinds and a
 * chevron, and routes a click either to navigation or to execution.
 */
@Composable
fun CommandItem(
    viewModel: MainViewModel,
    command: Command,
    recentlyUsed: Boolean,
    onDismissRequest: () -> Unit,
    onNavigateToChildren: (String?, List<Command>) -> Unit,
    isSubpage: Boolean
) {
    val activity = LocalActivity.current

    // A command that cannot run is drawn disabled and ignores clicks.
    val enabled = command.canRun
    val childCommands = command.childCommands

    Column {
        val hasChildren = childCommands.isNotEmpty()
        PreferenceTemplate(
            modifier = Modifier.clickable(enabled = enabled) {
                // The id is saved before branching, so opening a command's children also marks it
                // as last used.
                Settings.last_used_command = command.id

                if (hasChildren) {
                    onNavigateToChildren(command.childSearchPlaceholder, childCommands)
                } else {
                    // The dialog is dismissed before the action runs, so the action executes with
                    // the palette already closing.
                    onDismissRequest()
                    command.action(viewModel, activity)
                }
            },
            title = {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    command.icon.value.Draw(command.label.value, Modifier
                        .padding(end = 8.dp)
                        .size(16.dp))
                    Column(Modifier.fillMaxWidth()) {
                        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            command.prefix?.let {
                                Text(
                                    text = "$it: ",
                                    color = MaterialTheme.colorScheme.primary
                                )
                            }
                            Text(
                                text = command.label.value,
                                modifier = Modifier.weight(1f),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )

                            if (recentlyUsed) {
                                Text(
                                    text = stringResource(R.string.recently_used),
                                    modifier = Modifier.padding(start = 8.dp),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily.Monospace,
                                    maxLines = 1
                                )
                            }
                        }

                        // At the top level, the label of the parent command, when CommandProvider
                        // finds one, appears under the row. Inside a child list it is hidden,
                        // since the parent is the level just entered.
                        if (!isSubpage) {
                            CommandProvider.getParentCommand(command)?.label?.let {
                                Text(
                                    text = it.value,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = .7f),
                                    fontSize = 12.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            },
            action = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Keybinds appear as monospace text only when present, and the chevron marks
                    // rows that open a child list.
                    command.keybinds?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.primary,
                            fontFamily = FontFamily.Monospace,
                            style = typography.bodySmall,
                        )
                    }
                    if(hasChildren) Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, modifier = Modifier.height(16.dp))
                }
            },
            enabled = enabled,
            verticalPadding = 8.dp
        )
        // The divider follows a row flagged as ending a section, wherever that row lands after
        // filtering.
        if (command.sectionEndsBelow) {
            HorizontalDivider()
        }
    }
}
