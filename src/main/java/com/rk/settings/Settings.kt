package com.rk.settings

import java.nio.charset.Charset

object Settings {
    var last_used_command: String
        get() = Preference.getString("last_used_command", "")
        set(value) = Preference.setString("last_used_command", value)

    var theme_mode: Int
        get() = Preference.getInt("theme_mode", 0)
        set(value) = Preference.setInt("theme_mode", value)

    var editor_font: Int
        get() = Preference.getInt("editor_font", 0)
        set(value) = Preference.setInt("editor_font", value)

    var encoding: String
        get() = Preference.getString("encoding", Charset.defaultCharset().name())
        set(value) = Preference.setString("encoding", value)

    /** Command ids, comma separated. */
    var toolbar_actions: String
        get() = Preference.getString("toolbar_actions", "command_palette,save")
        set(value) = Preference.setString("toolbar_actions", value)

    /** Command ids, comma separated. */
    var extra_keys: String
        get() = Preference.getString("extra_keys", "go_to_definition,go_to_references,close_this")
        set(value) = Preference.setString("extra_keys", value)

    var project_as_wk: Boolean
        get() = Preference.getBoolean("project_as_wk", true)
        set(value) = Preference.setBoolean("project_as_wk", value)

    /** A JSON object from runner name to its command. */
    var runners: String
        get() = Preference.getString("runners", "{}")
        set(value) = Preference.setString("runners", value)
}
