package com.rk.lsp

import androidx.compose.runtime.mutableStateListOf
import com.rk.file.FileObject
import com.rk.file.FileWrapper
import com.rk.settings.Preference
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

abstract class LanguageServer(val serverName: String, val supportedExtensions: List<String>) {
    /** Reaches the server for a workspace at root and hands its streams to use; closes them after. */
    abstract fun <T> connect(root: File, use: (InputStream, OutputStream) -> T): T
}

/** A server the app starts over stdio; used only while the preference "lsp_<id>" is on. */
class BuiltInServer(val id: String, val languageName: String, serverName: String, supportedExtensions: List<String>, private val command: List<String>) :
    LanguageServer(serverName, supportedExtensions) {
    override fun <T> connect(root: File, use: (InputStream, OutputStream) -> T): T {
        val process = ProcessBuilder(command).directory(root).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        try {
            return use(process.inputStream, process.outputStream)
        } finally {
            process.destroy()
        }
    }
}

/** A server the user added, reached over TCP. */
class ExternalServer(val address: String, val port: Int, supportedExtensions: List<String>) : LanguageServer("$address:$port", supportedExtensions) {
    override fun <T> connect(root: File, use: (InputStream, OutputStream) -> T): T = Socket(address, port).use { use(it.getInputStream(), it.getOutputStream()) }
}

val builtInServer = listOf(
    BuiltInServer("python", "Python", "pyright", listOf("py"), listOf("pyright-langserver", "--stdio")),
    BuiltInServer("bash", "Bash", "bash-language-server", listOf("sh", "bash"), listOf("bash-language-server", "start")),
)

val externalServers = mutableStateListOf<ExternalServer>()

/** The server for a file on disk by its extension: an enabled built-in one first, else an external one. */
fun serverFor(file: FileObject): LanguageServer? {
    if (file !is FileWrapper) return null
    val extension = file.file.extension
    return builtInServer.find { extension in it.supportedExtensions && Preference.getBoolean("lsp_${it.id}", false) }
        ?: externalServers.find { extension in it.supportedExtensions }
}
