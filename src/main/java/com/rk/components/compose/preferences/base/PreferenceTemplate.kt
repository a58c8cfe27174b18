/*
 * Lays out the rows and headings of the settings pages. A row places its title and description in
 * a column that takes the free width, with the action after them. Theme typography and colours set
 * the text styles for whatever composables the caller passes in.
 */
package com.rk.components.compose.preferences.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** One settings row: title over description, the action at the end; greyed when disabled. */
@Composable
fun PreferenceTemplate(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    description: @Composable () -> Unit = {},
    action: @Composable () -> Unit = {},
    enabled: Boolean = true,
    verticalPadding: Dp = 16.dp,
) {
    // The caller's modifier comes first, so its click area covers the padding too. When enabled is
    // false, the row is only drawn at 0.38 alpha; clicks in the modifier still fire.
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = verticalPadding).alpha(if (enabled) 1f else 0.38f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the column take all width not used by the action, which pushes the
        // action to the end.
        Column(Modifier.weight(1f)) {
            ProvideTextStyle(MaterialTheme.typography.bodyLarge, title)
            // The description gets bodyMedium in the onSurfaceVariant colour, so it reads as
            // quieter than the title.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant) {
                ProvideTextStyle(MaterialTheme.typography.bodyMedium, description)
            }
        }
        action()
    }
}

/**
 * A section label in the primary colour, indented to line up with the rows.
 */
@Composable
fun PreferenceGroupHeading(title: String) {
    Text(
        title,
        Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}
