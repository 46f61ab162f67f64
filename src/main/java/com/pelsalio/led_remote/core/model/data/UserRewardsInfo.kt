package com.pelsalio.led_remote.core.model.data

/** The reward timestamps, null where they could not be read. */
data class UserRewardsInfo(
    val keyboardEnabled: Long?,
    val voiceAssistanceEnabled: Long?,
    val watchEnabled: Long?,
    val autoReconnectEnabled: Long?,
)
