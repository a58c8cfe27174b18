/*
 * Edits a setting that holds command ids as one comma-separated string. draggableCommands makes
 * one row per command. Each DraggableCommand turns vertical drags into whole-step moves, and
 * onMove or onDelete builds a new id string from the captured list and hands it to onChange. The
 * list itself is never changed in place. AddCommandDialog offers the commands not yet held and
 * appends the tapped one's id the same way.
 */
package com.rk.settings.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DragIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.rk.commands.Command
import com.rk.commands.CommandProvider
import com.rk.components.XedDialog
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.icons.Draw

@Composable
private fun DraggableCommandDeleteIcon() {
    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)

}

@Composable
fun DraggableCommand(command: Command, onMove: (Int) -> Unit, onDelete: () -> Unit) {
    // Drag distance not yet turned into steps. It is drawn as translationY so the row follows the
    // finger, and it is cleared when the drag ends.
    var offset by remember { mutableFloatStateOf(0f) }
    // Starts at 1, not 0, so the division below never divides by zero before onSizeChanged reports
    // the real height.
    var height by remember { mutableIntStateOf(1) }
    // pointerInput is keyed on Unit and never restarts. Without this, the gesture would keep
    // calling the first onMove, which captured an old commands list.
    val move by rememberUpdatedState(onMove)
    PreferenceTemplate(
        Modifier
            .onSizeChanged { height = it.height }
            .graphicsLayer { translationY = offset }
            .pointerInput(Unit) {
                // Each row height dragged moves the command one place.
                detectVerticalDragGestures(onDragEnd = { offset = 0f }) { change, dragAmount ->
                    change.consume()
                    // Example with height 100: offset 30 plus a drag of 80 gives 110, which is 1
                    // step, so move(1) runs and 10 is left over.
                    offset += dragAmount
                    // toInt truncates toward zero, so a move happens only after a full row height
                    // in either direction. An offset of -150 gives -1 step.
                    val steps = (offset / height).toInt()
                    if (steps != 0) {
                        move(steps)
                        // Keeping the remainder instead of zeroing it keeps the row under the
                        // finger after the list reorders.
                        offset -= steps * height
                    }
                }
            },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The handle is decorative only; the drag is detected on the whole row through the
                // modifier above.
                Icon(Icons.Outlined.DragIndicator, null, Modifier.padding(end = 16.dp))
                command.icon.value.Draw(null, Modifier.padding(end = 8.dp))
                Text(command.label.value)
            }
        },
        action = { IconButton(onDelete) { DraggableCommandDeleteIcon() } },
    )
}

/** The commands whose ids a setting holds, comma separated, as rows that change it through onChange. */
fun LazyListScope.draggableCommands(ids: String, onChange: (String) -> Unit) {
    val commands = CommandProvider.getCommands(ids)
    // Keying by id keeps each row's offset and height attached to its command when the order
    // changes, and lazy list keys must be unique. onMove clamps the target to the list bounds. For
    // example, moving a in [a,b,c] by +1 removes a to give [b,c], then inserts it at 1 to give
    // [b,a,c]. onDelete drops the first occurrence of the command.
    items(commands, key = { it.id }) { command ->
        DraggableCommand(
            command,
            onMove = { steps ->
                val target = (commands.indexOf(command) + steps).coerceIn(commands.indices)
                onChange(commands.toMutableList().apply { remove(command); add(target, command) }.joinToString(",") { it.id })
            },
            onDelete = { onChange((commands - command).joinToString(",") { it.id }) },
        )
    }
}

/** The commands that ids does not hold yet; a tap adds one. */
@Composable
fun AddCommandDialog(ids: String, onDismissRequest: () -> Unit, onChange: (String) -> Unit) {
    XedDialog(onDismissRequest = onDismissRequest) {
        LazyColumn {
            // Splitting on commas compares whole ids, so an id that is only part of a held id is
            // still offered.
            items(CommandProvider.allCommands.filter { it.id !in ids.split(',') }) { command ->
                PreferenceTemplate(
                    Modifier.clickable {
                        // With no ids yet, the id is written alone to avoid a leading comma.
                        // Otherwise it is appended, so "a,b" becomes "a,b,c".
                        onChange(if (ids.isEmpty()) command.id else "$ids,${command.id}")
                        // Closing right after the change means each opening of the dialog adds at
                        // most one command.
                        onDismissRequest()
                    },
                    title = { Text(command.label.value) },
                )
            }
        }
    }
}
