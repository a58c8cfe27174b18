/*
 * Starts the editor screen: it gives its view model to the commands, opens any file sent by a view
 * or edit intent as a tab, then shows the main screen.
 */
package com.rk.activities.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.rk.commands.CommandProvider
import com.rk.file.toFileObject
import com.rk.theme.XedTheme

class MainActivity : ComponentActivity() {
    private val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before anything is shown, because the commands' states and actions read this
        // view model.
        CommandProvider.mainViewModel = viewModel
        if (intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_EDIT) {
            intent.data?.let { viewModel.newTab(it.toFileObject(true)) }
        }
        setContent { XedTheme { MainScreen(viewModel) } }
    }
}
