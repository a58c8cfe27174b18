/*
 * Shared Compose building blocks for the settings and dialogs. There is a rounded dialog surface,
 * an icon-and-text block, a toggle row, the settings page scaffold and a dialog of text fields.
 * CodeItem is the data shown for each finding in the main screen's results list. The rows are
 * drawn through PreferenceTemplate, so they share its padding and text styles.
 */
package com.rk.components

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.resources.R

/**
 * The content is drawn on a 16dp rounded surface with tonal elevation, inside a platform dialog
 * that calls onDismissRequest on outside taps or back.
 */
@Composable
fun XedDialog(modifier: Modifier = Modifier, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest) {
        Surface(modifier, shape = RoundedCornerShape(16.dp), tonalElevation = 6.dp, content = content)
    }
}

/** An icon beside a paragraph. */
@Composable
fun InfoBlock(modifier: Modifier = Modifier, text: String, icon: @Composable () -> Unit) {
    Row(modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        icon()
        Text(text, Modifier.padding(start = 16.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** With showSwitch a switch that starts at default and reports each flip; else trailingIcon. */
@Composable
fun SettingsToggle(
    label: String,
    description: String? = null,
    default: Boolean,
    showSwitch: Boolean = true,
    sideEffect: ((Boolean) -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The switch state is seeded from default only on first composition. A later change to default
    // does not reset it.
    var checked by remember { mutableStateOf(default) }
    PreferenceTemplate(
        title = { Text(label) },
        description = { description?.let { Text(it) } },
        action = {
            if (showSwitch) {
                // The local state changes first, then sideEffect receives the new value. Without
                // showSwitch, neither the state nor sideEffect is used.
                Switch(checked, { checked = it; sideEffect?.invoke(it) })
            } else {
                trailingIcon?.invoke()
            }
        },
    )
}

/** One finding: the snippet of a place in a file, opened by onClick. */
class CodeItem(val snippet: AnnotatedString, val fileName: String, val line: Int, val column: Int, val onClick: () -> Unit)

/** A settings page: its title, a back arrow, an optional floating button and a list body. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreferenceLayout(label: Int, fab: @Composable () -> Unit = {}, content: LazyListScope.() -> Unit) {
    // The back arrow goes through the back dispatcher, so it behaves like the system back, which
    // in the settings pops the navigation stack. With no owner in scope, the arrow does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(label)) },
                navigationIcon = {
                    IconButton({ backDispatcher?.onBackPressed() }) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null) }
                },
            )
        },
        floatingActionButton = fab,
    ) { LazyColumn(Modifier.padding(it), content = content) }
}

/** Text fields under a title; confirming hands their values to onConfirm, which returns null to close or an error string shown as a toast. */
@Composable
fun FieldsDialog(
    title: @Composable () -> Unit,
    labels: List<Int>,
    onDismissRequest: () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    onConfirm: (List<String>) -> Int?,
) {
    // One text state per label is remembered once, by position. Changing labels later does not add
    // or drop states.
    val values = remember { labels.map { mutableStateOf("") } }
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest,
        confirmButton = {
            TextButton({
                // Values are trimmed before onConfirm sees them, and they keep the order of
                // labels.
                val error = onConfirm(values.map { it.value.trim() })
                // onConfirm returns a string resource id, not text. Null closes the dialog. An id
                // is shown as a toast and leaves the dialog open with the fields kept.
                if (error == null) onDismissRequest() else Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = dismissButton,
        title = title,
        text = {
            Column {
                // The index ties each field to the state that was made for the same label.
                labels.forEachIndexed { index, label ->
                    OutlinedTextField(values[index].value, { values[index].value = it }, label = { Text(stringResource(label)) }, singleLine = true)
                }
            }
        },
    )
}
