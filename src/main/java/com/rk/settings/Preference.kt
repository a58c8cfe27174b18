package com.rk.settings

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.rk.App

object Preference {
    private val preferences get() = App.application.getSharedPreferences("Settings", Context.MODE_PRIVATE)

    // Every getter reads and every setter bumps this, so what shows a setting follows its changes.
    private var version by mutableIntStateOf(0)

    fun getBoolean(key: String, default: Boolean): Boolean = version.let { preferences.getBoolean(key, default) }

    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
        version++
    }

    fun getString(key: String, default: String): String = version.let { preferences.getString(key, default)!! }

    fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
        version++
    }

    fun getInt(key: String, default: Int): Int = version.let { preferences.getInt(key, default) }

    fun setInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
        version++
    }
}
