package com.rk.settings.lsp

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.rk.components.FieldsDialog
import com.rk.components.InfoBlock
import com.rk.components.PreferenceLayout
import com.rk.components.ScrollableTabLayout
import com.rk.lsp.ExternalServer
import com.rk.lsp.externalServers
import com.rk.resources.R

@Composable
fun LspSettings() = with(ComposableSingletonsLspSettings) {
    var showDialog by remember { mutableStateOf(false) }
    PreferenceLayout(R.string.manage_language_servers, fab = { ExtendedFloatingActionButton({ showDialog = true }, content = addExternalServerButtonContent) }) {
        item { InfoBlock(text = stringResource(R.string.info_lsp), icon = infoIcon) }
        item { InfoBlock(text = stringResource(R.string.experimental_lsp), icon = warningIcon) }
        item {
            ScrollableTabLayout(Modifier, listOf(stringResource(R.string.built_in), stringResource(R.string.external)), { page ->
                Column { if (page == 0) builtInServerToggles() else externalServerEntries() }
            })
        }
    }
    if (showDialog) {
        FieldsDialog(externalServerDialogTitle, listOf(R.string.address, R.string.port_number, R.string.file_ext_example), { showDialog = false }, emptyDismissButton) {
            (address, port, extensions) ->
            val portNumber = port.toIntOrNull()
            when {
                address.isEmpty() || port.isEmpty() || extensions.isEmpty() -> R.string.cannot_be_empty
                portNumber == null || portNumber !in 1..65535 -> R.string.invalid_port
                else -> null.also {
                    externalServers.add(ExternalServer(address, portNumber, extensions.split(',', ' ').map { it.removePrefix(".") }.filter { it.isNotEmpty() }))
                }
            }
        }
    }
}
