package com.rk.settings.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
private fun DraggableCommandDeleteIcon() {
    // With a null contentDescription, screen readers skip this delete icon.
    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)

}
