/*
 * Robolectric tests for the control screens. Each test builds a view model with screen() and
 * connects a network or Bluetooth device through the app's controller manager. It then acts on the
 * view model and checks either the lines app.tv recorded, such as "NETWORK key rc_up", or a state
 * awaited from the view model's flows.
 */
package com.pelsalio.led_remote

import android.os.Build
import apps.AppsDefaults
import com.pelsalio.led_remote.core.datastore.UserData
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig.GRID
import com.pelsalio.led_remote.core.model.data.AppsDisplayConfig.LIST
import com.pelsalio.led_remote.feature.control.navigation.ScaffoldViewModel
import com.pelsalio.led_remote.feature.control.ui.screens.ChooseControlViewModel
import com.pelsalio.led_remote.feature.control.ui.screens.apps.AppsViewModel
import com.pelsalio.led_remote.feature.control.ui.screens.dpads.DpadsViewModel
import com.pelsalio.led_remote.feature.control.ui.screens.keyboard.KeyboardViewModel
import com.pelsalio.led_remote.feature.control.ui.screens.mouse.MouseViewModel
import com.pelsalio.led_remote.feature.control.ui.screens.touch.TouchViewModel
import com.pelsalio.led_remote.feature.control.ui.screens.voice.VoiceAssistanceViewModel
import controller.ConnectionStatus.CONNECTED
import keyboardui.KeyboardDefaults
import keys.RcKeys
import kotlinx.coroutines.runBlocking
import mousestate.MouseLoading
import mousestate.MouseReady
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import settings.Settings
import uistate.ScaffoldUiState

@RunWith(RobolectricTestRunner::class)
class ControlTest {
    /**
     * runBlocking makes the connect finish before the next step; bluetooth picks the bt-01 device
     * instead of tv.local.
     */
    private fun connect(bluetooth: Boolean = false) = runBlocking { app.controllerManager.connect(device(bluetooth)) }

    /** What the TV received after the connect. */
    private val sent get() = app.tv.received.drop(1)

    @Test
    fun scaffoldFollowsConnectionAndSettings() {
        val viewModel = screen<ScaffoldViewModel>("scaffold")
        connect()
        runBlocking { app.settingsRepository.setAppsDisplayConfig(LIST) }
        // await skips intermediate states, such as CONNECTED with GRID before the LIST write
        // lands, and fails after five seconds without this exact pair.
        await<ScaffoldUiState>(viewModel.uiState) { it == ScaffoldUiState(CONNECTED, Settings(LIST)) }
    }

    @Test
    fun chooseControlCountsKeysAndStoresTheSelection() {
        app.remoteConfig.set("enable_watch_feature", true)
        val viewModel = screen<ChooseControlViewModel>("choose_control")
        assertEquals(15, viewModel.remoteCount)
        assertEquals(Settings(GRID), await(viewModel.watchState))
        viewModel.selectRemote("dpads")
        assertEquals("dpads", app.remoteControlRepository.selectedRemoteId)
        // The selection reaches the user data store asynchronously, so the store is awaited rather
        // than read once.
        await<UserData>(app.userDataStore.data) { it.selectedRemote == "dpads" }
        // A null id throws NullPointerException instead of being ignored.
        assertThrows(NullPointerException::class.java) { viewModel.selectRemote(null) }
    }

    @Test
    fun appsTabHoldsTheTvsAppsAfterAConnect() {
        val viewModel = screen<AppsViewModel>("apps")
        connect()
        // Apps and devices arrive after the connect, so earlier states with empty lists are
        // skipped.
        val state = await<AppsDefaults>(viewModel.appsState) { it.apps.isNotEmpty() && it.devices.isNotEmpty() }
        assertEquals(AppsDefaults(CONNECTED, GRID, listOf(device()), app.tv.installedApps), state)
    }

    @Test
    fun dpadKeysTakeTheControllersPath() {
        val viewModel = screen<DpadsViewModel>("dpads")
        connect()
        viewModel.sendKey(RcKeys.rc_up)
        connect(bluetooth = true)
        viewModel.sendKey(RcKeys.rc_ok)
        // sent drops only the first connect's record, so the Bluetooth connect stays; each key
        // goes over whichever connection is current when it is sent.
        assertEquals(listOf("NETWORK key rc_up", "BLUETOOTH connect bt-01", "BLUETOOTH key rc_ok"), sent)
    }

    @Test
    fun keyboardSendsGrowingTextWholeAndNullOtherwise() {
        val viewModel = screen<KeyboardViewModel>("keyboard")
        connect()
        // Trace: "a" and "ab" grow and go whole, the repeated "ab" is equal and goes whole, "a"
        // and "" shrink and go as null, and "b" grows from empty and goes whole.
        listOf("a", "ab", "ab", "a", "", "b").forEach(viewModel::onTextChanged)
        assertEquals(listOf("a", "ab", "ab", "null", "null", "b").map { "NETWORK text $it" }, sent)
        await<KeyboardDefaults>(viewModel.inputState) { it == KeyboardDefaults(CONNECTED, Settings(GRID), false) }
    }

    @Test
    fun keyboardDeletionOverBluetoothSendsNothingBelowApi28() {
        val viewModel = screen<KeyboardViewModel>("keyboard")
        connect(bluetooth = true)
        viewModel.onTextChanged("ab")
        viewModel.onTextChanged("a")
        // Only the last deletion runs at API 27, so "a" still sends null at API 35, while "" sends
        // nothing at all.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
        try {
            viewModel.onTextChanged("")
        } finally {
            // Restored in finally, so a throwing call cannot leave API 27 in place for later
            // steps.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertEquals(listOf("BLUETOOTH text ab", "BLUETOOTH text null"), sent)
        await<KeyboardDefaults>(viewModel.inputState) { it.bluetoothConnected }
    }

    @Test
    fun mouseStateComesFromDeviceSettingsAndBluetooth() {
        val viewModel = screen<MouseViewModel>("mouse")
        // Read synchronously right after creation, before any device is connected.
        assertEquals(MouseLoading.INSTANCE, viewModel.state.value)
        connect(bluetooth = true)
        // The state is ready only once the Bluetooth device, the default settings and the
        // Bluetooth flag are all present.
        await<Any>(viewModel.state) { it == MouseReady(device(true), Settings(GRID), true) }
        viewModel.sendKey(RcKeys.rc_left)
        assertEquals(listOf("BLUETOOTH key rc_left"), sent)
    }

    @Test
    fun touchGesturesReachTheTv() {
        val viewModel = screen<TouchViewModel>("touch")
        connect()
        viewModel.sendKey(RcKeys.rc_down)
        assertEquals(listOf("NETWORK key rc_down"), sent)
    }

    @Test
    fun recognizedSpeechReachesTheTv() {
        val viewModel = screen<VoiceAssistanceViewModel>("voice")
        connect()
        viewModel.onTextChanged("weather tomorrow")
        assertEquals(listOf("NETWORK text weather tomorrow"), sent)
    }
}
