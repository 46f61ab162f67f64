/*
 * Marks onboarding as done in the settings, then logs it; if the write throws, nothing is logged.
 */
package onboardingtasks

import com.pelsalio.led_remote.ui.screens.onboarding.OnBoardingViewModel
import kotlinx.coroutines.CoroutineScope

/** Stores that onboarding is done and logs it. */
class FinishOnboardingTask(private val viewModel: OnBoardingViewModel, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settings.setOnboardingDone()
        // The event carries an empty second argument.
        viewModel.analyticsHelper.logEvent("onboarding_finished", "")
    }
}
