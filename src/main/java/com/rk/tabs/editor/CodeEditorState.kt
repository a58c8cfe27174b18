package com.rk.tabs.editor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import com.rk.components.CodeItem
import com.rk.file.FileObject

/** One tab: its file, the text with its selection, and the findings listed under the editor. */
class CodeEditorState(val file: FileObject) {
    var textFieldValue by mutableStateOf(TextFieldValue(file.readText()))
    var findingsItems by mutableStateOf(listOf<CodeItem>())

    fun save() = file.writeText(textFieldValue.text)
}
