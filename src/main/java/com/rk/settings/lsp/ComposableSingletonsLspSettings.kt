package com.rk.settings.lsp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.rk.components.SettingsToggle
import com.rk.lsp.builtInServer
import com.rk.lsp.externalServers
import com.rk.resources.R
import com.rk.settings.Preference

object `ComposableSingletons$LspSettingsKt` {
    // Content of the "add external LSP" floating action button
    internal val `lambda$-427818421`: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
        Text(text = stringResource(R.string.external_lsp))
    }

    internal val `lambda$385351478`: @Composable () -> Unit = {
        Icon(Icons.Outlined.Info, null)
    }

    internal val `lambda$2090717727`: @Composable () -> Unit = {
        Icon(Icons.Outlined.Warning, null)
    }

    // One toggle per built-in server, backed by the "lsp_<id>" preference
    internal val `lambda$946014972`: @Composable () -> Unit = {
        val serverIterator = builtInServer.iterator()
        while (serverIterator.hasNext()) {
            val server = serverIterator.next()
            val languageName = server.languageName
            // A server with no stored preference shows as off.
            val preferenceValue = Preference.getBoolean("lsp_${server.id}", false)
            val summary = server.serverName
            // Keyed on server so each row gets its own callback, rebuilt only when the server
            // changes. The key must stay identical to the one read above, or toggles would write a
            // preference that is never read back.
            val onAllowChange = remember(server) { { it: Boolean -> Preference.setBoolean("lsp_${server.id}", it) } }
            SettingsToggle(
                label = languageName,
                default = preferenceValue,
                showSwitch = true,
                sideEffect = onAllowChange,
                description = summary,
            )
        }
    }

    internal val `lambda$-780911544`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
    }

    // One entry per external server, with a button that removes it
    internal val `lambda$-277543835`: @Composable () -> Unit = {
        val serverIterator = externalServers.iterator()
        while (serverIterator.hasNext()) {
            val server = serverIterator.next()
            val name = server.serverName
            // Prefixes each extension with a dot, so ["kt", "kts"] is shown as ".kt, .kts". An
            // empty extension list gives an empty description.
            val summary = remember { { it: String -> ".$it" } }

            // No switch is shown, so external servers appear as entries that can only be removed.
            SettingsToggle(
                label = name,
                default = true,
                description = server.supportedExtensions.joinToString(", ", transform = summary),
                showSwitch = false,
                trailingIcon = {
                    IconButton(
                        onClick = remember(server) {
                            {
                                // Runs on click, not during the loop above. It removes exactly
                                // this row's server from the shared list.
                                externalServers.remove(server)
                            }
                        },
                        content = `lambda$-780911544`,
                    )
                },
            )
        }
    }

    internal val `lambda$-209358549`: @Composable () -> Unit = {}

    internal val `lambda$18820655`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.external_lsp))
    }
}
