/*
 * Gives the editor one file interface with two forms: a plain java.io.File, or a content uri read
 * through the ContentResolver. Both encode text with the charset named by Settings.encoding.
 * toFileObject picks the form from the uri's scheme. Both are data classes, so tabs match by
 * equality.
 */
package com.rk.file

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.rk.App
import com.rk.settings.Settings
import java.io.File
import java.nio.charset.Charset

/** A file the editor opens: its name and its text, read and written in Settings' encoding. */
interface FileObject {
    fun getName(): String

    fun readText(): String

    fun writeText(text: String)
}

/**
 * The charset is looked up on each read and write, so a changed setting applies to the next one.
 * Charset.forName throws for an unknown name.
 */
private fun charset() = Charset.forName(Settings.encoding)

data class FileWrapper(val file: File) : FileObject {
    override fun getName(): String = file.name

    override fun readText() = file.readText(charset())

    override fun writeText(text: String) = file.writeText(text, charset())
}

/** A document reached through the ContentResolver. */
data class UriWrapper(val uri: Uri, val isFile: Boolean) : FileObject {
    private val resolver get() = App.application.contentResolver

    override fun getName(): String {
        // isFile chooses between a single document and a document tree.
        val document = if (isFile) DocumentFile.fromSingleUri(App.application, uri) else DocumentFile.fromTreeUri(App.application, uri)
        // This falls back to the uri's last path segment, or to an empty name when there is none.
        return document?.name ?: uri.lastPathSegment.orEmpty()
    }

    override fun readText() = resolver.openInputStream(uri)!!.use { it.readBytes().toString(charset()) }

    /**
     * Mode "wt" truncates the document before writing, so a shorter text leaves no old tail
     * behind.
     */
    override fun writeText(text: String) = resolver.openOutputStream(uri, "wt")!!.use { it.write(text.toByteArray(charset())) }
}

fun File.toFileWrapper() = FileWrapper(this)

/**
 * A file uri becomes a plain File, so go-to-definition can use the tab. Any other scheme is read
 * through the resolver.
 */
fun Uri.toFileObject(expectedIsFile: Boolean): FileObject =
    if (scheme == "file") File(path!!).toFileWrapper() else UriWrapper(this, expectedIsFile)
