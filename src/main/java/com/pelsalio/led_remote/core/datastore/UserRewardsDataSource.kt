/*
 * Records when each reward was unlocked in a DataStore of UserRewards and reads those records back
 * as UserRewardsInfo. Each setter runs updateData, which applies its transform to the current
 * stored value and writes one field with System.currentTimeMillis(). An IOException from a write
 * is swallowed, so callers never see write errors. Reads go through userRewardsData, which maps
 * every stored snapshot to UserRewardsInfo and turns a read IOException into an all-null value.
 */
package com.pelsalio.led_remote.core.datastore

import androidx.datastore.core.DataStore
import com.pelsalio.led_remote.core.model.data.UserRewardsInfo
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class UserRewardsDataSource(
    private val userRewards: DataStore<UserRewards>,
) {
    /**
     * Overwrites any earlier voice-assistance value with the current epoch milliseconds, so
     * calling it twice keeps only the later time.
     */
    suspend fun setVoiceAssistanceRewardTimestamp(){
        try {
            userRewards.updateData {
                it.toBuilder()
                    .setVoiceAssistanceEnabled(
                        System.currentTimeMillis()
                    )
                    .build()
            }
        } catch (ioException: IOException) {
            // Write failures are ignored.
        }
    }

    /**
     * Follows the voice-assistance setter but writes only the keyboard field; toBuilder copies
     * every other field from the current value unchanged.
     */
    suspend fun setKeyboardRewardTimestamp(){
        try {
            userRewards.updateData {
                it.toBuilder()
                    .setKeyboardEnabled(
                        System.currentTimeMillis()
                    )
                    .build()
            }
        } catch (ioException: IOException) {
            // Write failures are ignored.
        }
    }

    suspend fun setAutoReconnectRewardTimestamp(){
        try {
            userRewards.updateData {
                it.toBuilder()
                    .setAutoReconnectEnabled(
                        System.currentTimeMillis()
                    )
                    .build()
            }
        } catch (ioException: IOException) {
            // Write failures are ignored.
        }
    }

    suspend fun setWatchRewardTimestamp(){
        try {
            userRewards.updateData {
                it.toBuilder()
                    .setWatchEnabled(
                        System.currentTimeMillis()
                    )
                    .build()
            }
        } catch (ioException: IOException) {
            // Write failures are ignored.
        }
    }

    /**
     * Emits a new UserRewardsInfo each time the stored data changes, passing all four stored
     * values through unchanged.
     */
    val userRewardsData: Flow<UserRewardsInfo> = userRewards.data
            .map {
                UserRewardsInfo(
                    keyboardEnabled = it.keyboardEnabled,
                    voiceAssistanceEnabled = it.voiceAssistanceEnabled,
                    watchEnabled = it.watchEnabled,
                    autoReconnectEnabled = it.autoReconnectEnabled
                )
            }.catch {
                if (it is IOException) {
                    // A read failure yields empty reward info.
                    emit(UserRewardsInfo(null, null, null, null))
                } else {
                    // Any error other than IOException reaches the collector and ends the flow.
                    throw it
                }
            }

    companion object {
        val TAG = UserRewardsDataSource::class.simpleName
    }

}
