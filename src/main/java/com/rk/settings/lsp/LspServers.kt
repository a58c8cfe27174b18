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
fun LspSettings() = with(`ComposableSingletons$LspSettingsKt`) {
    var showDialog by remember { mutableStateOf(false) }
    PreferenceLayout(R.string.manage_language_servers, fab = { ExtendedFloatingActionButton({ showDialog = true }, content = `lambda$-427818421`) }) {
        item { InfoBlock(text = stringResource(R.string.info_lsp), icon = `lambda$385351478`) }
        item { InfoBlock(text = stringResource(R.string.experimental_lsp), icon = `lambda$2090717727`) }
        item {
            ScrollableTabLayout(Modifier, listOf(stringResource(R.string.built_in), stringResource(R.string.external)), { page ->
                Column { if (page == 0) `lambda$946014972`() else `lambda$-277543835`() }
            })
        }
    }
    if (showDialog) {
        FieldsDialog(`lambda$18820655`, listOf(R.string.address, R.string.port_number, R.string.file_ext_example), { showDialog = false }, `lambda$-209358549`) {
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
