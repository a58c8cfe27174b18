/*
 * An icon is either a drawable resource id or a Compose vector. Draw renders both through
 * Material's Icon, so commands can mix the two.
 */
package com.rk.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon as MaterialIcon

sealed class Icon {
    data class DrawableRes(val drawableRes: Int) : Icon()

    data class VectorIcon(val vector: ImageVector) : Icon()
}

@Composable
fun Icon.Draw(contentDescription: String?, modifier: Modifier = Modifier) = when (this) {
    is Icon.DrawableRes -> MaterialIcon(painterResource(drawableRes), contentDescription, modifier)
    is Icon.VectorIcon -> MaterialIcon(vector, contentDescription, modifier)
}
