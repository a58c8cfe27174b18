package com.rk.settings.runners

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rk.components.FieldsDialog
import com.rk.components.PreferenceLayout
import com.rk.components.compose.preferences.base.PreferenceTemplate
import com.rk.resources.R
import com.rk.settings.Settings
import org.json.JSONObject

/** The user's runners: a name and the command it runs, kept in Settings.runners. */
@Composable
fun Runners() {
    var adding by remember { mutableStateOf(false) }
    val runners = JSONObject(Settings.runners)
    PreferenceLayout(R.string.runners, fab = { FloatingActionButton({ adding = true }) { Icon(Icons.Outlined.Add, stringResource(R.string.new_runner)) } }) {
        if (runners.length() == 0) item { Text(stringResource(R.string.no_runners), Modifier.padding(16.dp)) }
        items(runners.keys().asSequence().toList()) { name ->
            PreferenceTemplate(
                title = { Text(name) },
                description = { Text(runners.getString(name)) },
                action = {
                    IconButton({ Settings.runners = JSONObject(Settings.runners).apply { remove(name) }.toString() }) {
                        Icon(Icons.Outlined.Delete, stringResource(R.string.delete))
                    }
                },
            )
        }
    }
    if (adding) {
        FieldsDialog({ Text(stringResource(R.string.new_runner)) }, listOf(R.string.runner_name, R.string.command), { adding = false }) { (name, command) ->
            when {
                name.isEmpty() -> R.string.invalid_runner_name
                runners.has(name) -> R.string.runner_name_exists
                else -> null.also { Settings.runners = runners.put(name, command).toString() }
            }
        }
    }
}
