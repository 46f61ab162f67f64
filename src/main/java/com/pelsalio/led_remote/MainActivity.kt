/*
 * Launches one screen. It reads the route and the screen's arguments from the intent extras, gets
 * the route's view model from App.create through a ViewModelProvider, and shows the fields named
 * in MAIN_STATE as lines of text. Flow fields are collected on the activity's main scope and
 * redraw their line on each value; other fields show once. Routes with no entry show the control
 * type or the view model's class name instead. onDestroy cancels the collectors and clears the
 * view models.
 */
package com.pelsalio.led_remote

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import control.ControlViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import tips.TroubleshootingStep
import tips.TroubleshootingStepGroup

/**
 * The launcher: the extra "route" names the screen (home when absent), the other extras are its
 * arguments; it shows the screen's main state as text, a line each.
 */
class MainActivity : Activity() {
    private val scope = MainScope()
    private val store = ViewModelStore()
    lateinit var text: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val route = extras.getString("route") ?: "home"
        @Suppress("DEPRECATION")
        val handle = SavedStateHandle(extras.keySet().filter { it != "route" }.associateWith { extras.get(it) })
        // The factory ignores modelClass and always builds the route's view model; the lookup key
        // is ViewModel's class, so the store holds one view model for this activity.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = (application as App).create(route, handle) as T
        })[ViewModel::class.java]
        text = TextView(this)
        setContentView(text)
        val names = MAIN_STATE[route] ?: listOf()
        // Each line starts with its field name and an empty value, so the line order stays fixed
        // while flows fill them in.
        val lines = MutableList(names.size) { "${names[it]}: " }
        // A route with no listed fields gets a single line: the control type's name for control
        // view models, otherwise the class name.
        if (names.isEmpty()) lines += (viewModel as? ControlViewModel)?.controlType?.name ?: viewModel.javaClass.simpleName
        text.text = lines.joinToString("\n")
        names.forEachIndexed { line, name ->
            fun show(value: Any?) {
                lines[line] = "$name: ${describe(value)}"
                text.text = lines.joinToString("\n")
            }
            // Reads a public field by reflection; a name that is not a public field throws
            // NoSuchFieldException, so MAIN_STATE must match the view models' public fields.
            val state = viewModel.javaClass.getField(name).get(viewModel)
            // A flow redraws its line on every emission; any other value is shown once.
            if (state is Flow<*>) scope.launch { state.collect { show(it) } } else show(state)
        }
    }

    private fun describe(value: Any?): String = when {
        // Shows the title, the description and every group's lines on separate lines; each of them
        // is a string resource id, which the cast to Int requires.
        value is TroubleshootingStep -> (listOf(value.title, value.description) +
            value.groups.flatMap { (it as TroubleshootingStepGroup).lines }).joinToString("\n") { getString(it as Int) }
        // Single-value enums such as BannerHidden show as their class name instead of INSTANCE.
        value is Enum<*> && value.name == "INSTANCE" -> value.javaClass.simpleName
        else -> value.toString()
    }

    override fun onDestroy() {
        // Stops the flow collectors, then clears the store, which calls each view model's
        // onCleared.
        scope.cancel()
        store.clear()
        super.onDestroy()
    }

    companion object {
        /** The fields that hold each route's main state. */
        val MAIN_STATE = mapOf(
            "troubleshooting" to listOf("step"),
            "scaffold" to listOf("uiState"),
            "choose_control" to listOf("remoteCount", "remotesState"),
            "apps" to listOf("appsState"),
            "keyboard" to listOf("inputState"),
            "mouse" to listOf("state"),
            "settings" to listOf("uiState"),
            "profile" to listOf("savedDevicesState", "watchListState", "isSubscribed", "connectionState"),
            "watchlist" to listOf("uiState"),
            "home" to listOf("connectionStatus", "uiState", "bannerState"),
            "onboarding" to listOf("uiState"),
            "premium" to listOf("uiState"),
            "category" to listOf("categories", "categoryItems"),
            "discover" to listOf("categories", "uiState", "movieRows", "rowOne", "rowFive"),
            "genre" to listOf("uiState", "genreItems"),
        )
    }
}
