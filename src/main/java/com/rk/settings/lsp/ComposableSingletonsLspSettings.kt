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

object ComposableSingletonsLspSettings {
    // Content of the "add external LSP" floating action button
    internal val addExternalServerButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Outlined.Add, contentDescription = null)
        Text(text = stringResource(R.string.external_lsp))
    }

    internal val infoIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Info, null)
    }

    internal val warningIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Warning, null)
    }

    // One toggle per built-in server, backed by the "lsp_<id>" preference
    internal val builtInServerToggles: @Composable () -> Unit = {
        for (server in builtInServer) {
            // Keyed on server so each row gets its own callback, rebuilt only when the server
            // changes. The key must stay identical to the one read for default, or toggles would
            // write a preference that is never read back.
            val onAllowChange = remember(server) { { it: Boolean -> Preference.setBoolean("lsp_${server.id}", it) } }
            SettingsToggle(
                label = server.languageName,
                // A server with no stored preference shows as off.
                default = Preference.getBoolean("lsp_${server.id}", false),
                showSwitch = true,
                sideEffect = onAllowChange,
                description = server.serverName,
            )
        }
    }

    internal val deleteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
    }

    // One entry per external server, with a button that removes it
    internal val externalServerEntries: @Composable () -> Unit = {
        for (server in externalServers) {
            // No switch is shown, so external servers appear as entries that can only be removed.
            SettingsToggle(
                label = server.serverName,
                default = true,
                // Prefixes each extension with a dot, so ["kt", "kts"] is shown as ".kt, .kts". An
                // empty extension list gives an empty description.
                description = server.supportedExtensions.joinToString(", ") { ".$it" },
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
                        content = deleteIcon,
                    )
                },
            )
        }
    }

    internal val emptyDismissButton: @Composable () -> Unit = {}

    internal val externalServerDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.external_lsp))
    }
}
