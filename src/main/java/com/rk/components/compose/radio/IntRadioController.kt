/*
 * Shows a vertical list of integer choices as label-and-radio rows, with the current pick held in
 * local Compose state seeded from default. Tapping a row updates that state and then reports the
 * value through onChoiceSelected, so the caller hears each choice but does not control the
 * highlight.
 */
package com.rk.components.compose.radio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun IntRadioController(
    default: Int,
    options: List<Int>,
    excludedOptions: List<Int> = emptyList(),
    labelFactory: (Int) -> String = {
        it.toString()
    },
    onChoiceSelected: (Int) -> Unit
) {

    // Remembered without a key, so a later change to default does not reset the selection.
    var selectedChoice by remember { mutableStateOf(default) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // If default is among the excluded values, no row shows as selected until one is tapped.
        options.filterNot { option ->  option in excludedOptions}.forEach { option ->

                val onClick = remember(option, onChoiceSelected) {
                    {
                        selectedChoice = option
                        onChoiceSelected(option)
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(8.dp))
                        .padding(vertical = 1.dp)
                        .clickable(onClick = onClick),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = labelFactory(option),
                        modifier = Modifier
                            .weight(1f)
                    )

                    RadioButton(
                        selected = option == selectedChoice,
                        onClick = null
                    )
                }

        }
    }
}
