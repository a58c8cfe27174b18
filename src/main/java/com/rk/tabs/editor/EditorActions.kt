/*
 * Holds a reusable composable lambda that draws the outlined vertical three-dot icon.
 */
package com.rk.tabs.editor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * A null contentDescription marks the icon as decorative, so screen readers do not announce it.
 */
val moreVertIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Outlined.MoreVert, contentDescription = null) }
