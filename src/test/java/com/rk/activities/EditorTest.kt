package com.rk.activities

import android.net.Uri
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.withKeyDown
import androidx.test.core.app.ApplicationProvider
import com.rk.commands.CommandProvider
import com.rk.file.toFileWrapper
import com.rk.closeStarted
import com.rk.launchMain
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val folder = TemporaryFolder()

    @After fun tearDown() = closeStarted()

    @Test
    fun startsOnTheFileInItsIntent() {
        launchMain(Uri.fromFile(folder.newFile("hello.py").apply { writeText("print('hi')") }))
        compose.onAllNodesWithText("hello.py").onFirst().assertIsDisplayed()
        compose.onNodeWithText("print('hi')").assertIsDisplayed()
    }

    @Test
    fun editsSavesSwitchesAndClosesTabs() {
        val first = folder.newFile("a.txt").apply { writeText("one") }
        val second = folder.newFile("b.txt").apply { writeText("two") }
        launchMain(Uri.fromFile(first))
        val viewModel = CommandProvider.mainViewModel!!
        compose.runOnUiThread { viewModel.newTab(second.toFileWrapper()) }
        compose.onNodeWithText("two").performTextReplacement("three")
        compose.onNode(hasSetTextAction()).performClick().performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(Key.S) } }
        assertEquals("three", second.readText())

        // Opening an open file switches to its tab instead of adding one.
        compose.runOnUiThread { viewModel.newTab(first.toFileWrapper()) }
        compose.onNodeWithText("one").assertIsDisplayed()
        assertEquals(2, viewModel.tabs.size)

        compose.runOnUiThread { CommandProvider.getCommand("close_others")!!.action(viewModel, null) }
        assertEquals(listOf("a.txt"), viewModel.tabs.map { it.file.getName() })
    }

    @Test
    fun readsContentUriThroughTheContentResolver() {
        val uri = Uri.parse("content://com.example.documents/notes.txt")
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver)
            .registerInputStream(uri, ByteArrayInputStream("from the resolver".toByteArray()))
        launchMain(uri)
        compose.onAllNodesWithText("notes.txt").onFirst().assertIsDisplayed()
        compose.onNodeWithText("from the resolver").assertIsDisplayed()
    }
}
