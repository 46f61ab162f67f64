/*
 * Robolectric tests for troubleshooting steps, which come from a view model and are resolved to
 * text with app.getString, and for reward timestamps in the user rewards data source.
 */
package com.pelsalio.led_remote

import com.pelsalio.led_remote.core.model.data.UserRewardsInfo
import com.pelsalio.led_remote.feature.connect.troubleshooting.TroubleshootingViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * Passes the index and connector through the SavedStateHandle, so a null connector reaches the
     * view model as null.
     */
    private fun step(index: Int, connector: String?) =
        screen<TroubleshootingViewModel>("troubleshooting", "troubleshooting_idx" to index, "connector_name" to connector).step

    @Test
    fun troubleshootingStepResolvesFromStrings() {
        val general = step(1, "GENERAL")!!
        assertEquals("Find your TV's IP address", app.getString(general.title))
        // The same index gives a different step for another connector.
        val network = step(1, "NETWORK")!!
        assertEquals(1, network.id)
        assertEquals("Find your TV's MAC address", app.getString(network.title))
        // single() also checks that this step has exactly one group.
        assertEquals("Tap Nearby devices.", app.getString(step(0, "BLUETOOTH")!!.groups.single().let { (it as tips.TroubleshootingStepGroup).lines[4] as Int }))
    }

    @Test
    fun unknownStepOrConnectorGivesNull() {
        // Out-of-range indexes, unknown connectors and a null connector all give null rather than
        // throwing.
        assertNull(step(3, "GENERAL"))
        assertNull(step(2, "NETWORK"))
        assertNull(step(0, "USB"))
        assertNull(step(0, null))
    }

    @Test
    fun rewardTimestampsAreStoredAndRead() = runBlocking {
        // Taken before the writes, so each timestamp must fall between this value and the time of
        // the check.
        val before = System.currentTimeMillis()
        val rewards = app.userRewardsDataSource
        rewards.setKeyboardRewardTimestamp()
        rewards.setVoiceAssistanceRewardTimestamp()
        rewards.setWatchRewardTimestamp()
        rewards.setAutoReconnectRewardTimestamp()
        val info = rewards.userRewardsData.first()
        listOf(info.keyboardEnabled, info.voiceAssistanceEnabled, info.watchEnabled, info.autoReconnectEnabled)
            .forEach { assertTrue("$info", it!! in before..System.currentTimeMillis()) }
    }

    @Test
    fun rewardReadFailureGivesAllNull() = runBlocking {
        // A directory at the data file's path makes the read fail, which must give all-null info
        // instead of an exception.
        File(app.filesDir, "user_rewards.pb").mkdirs()
        assertEquals(UserRewardsInfo(null, null, null, null), app.userRewardsDataSource.userRewardsData.first())
    }
}
