/*
 * Holds the open editor tabs and the index of the current one as Compose state, plus whether the
 * command palette shows. Commands change the tabs only through its open and close methods, and
 * these keep the index pointing at a fitting tab.
 */
package com.rk.activities.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.rk.file.FileObject
import com.rk.tabs.editor.CodeEditorState

class MainViewModel : ViewModel() {
    val tabs = mutableStateListOf<CodeEditorState>()
    var currentTabIndex by mutableIntStateOf(0)
    val currentTab get() = tabs.getOrNull(currentTabIndex)
    var showCommandPalette by mutableStateOf(false)

    /** Opens file in a new tab, or switches to its tab when it is open already. */
    fun newTab(file: FileObject): CodeEditorState {
        val index = tabs.indexOfFirst { it.file == file }
        if (index < 0) tabs.add(CodeEditorState(file))
        // When the file is new, the added tab is the last one; otherwise the existing tab is
        // chosen. Files are compared with equals.
        currentTabIndex = if (index < 0) tabs.lastIndex else index
        return tabs[currentTabIndex]
    }

    fun closeTab(index: Int) {
        tabs.removeAt(index)
        // Suppose tabs are a, b, c. With c current at 2, closing b moves the index to 1, which is
        // still c. Closing c itself gives size 2, equal to the index, so the index becomes 1,
        // which is b. Closing the current tab in the middle keeps the index, so the next tab takes
        // its place. Closing the last tab leaves 0.
        if (currentTabIndex > index || currentTabIndex == tabs.size) currentTabIndex = maxOf(0, currentTabIndex - 1)
    }

    fun closeOthers() {
        val current = currentTab
        // This compares by identity. With no current tab, every tab is removed.
        tabs.retainAll { it === current }
        currentTabIndex = 0
    }

    fun closeAll() {
        tabs.clear()
        currentTabIndex = 0
    }
}
