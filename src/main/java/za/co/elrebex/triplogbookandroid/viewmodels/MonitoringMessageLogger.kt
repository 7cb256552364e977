/*
 * Records each monitoring message as a separate GEN deed through the view model's repository; a
 * null list records nothing.
 */
package za.co.elrebex.triplogbookandroid.viewmodels

import za.co.elrebex.triplogbookandroid.utils.ProjectConstants.EnumDEED

class MonitoringMessageLogger(private val viewModel: FragmentLoggingDependenciesViewModel) {
    fun logEachMessage(messages: List<String>?) {
        messages?.forEach { message ->
            viewModel.deedsRepository.logDEED(EnumDEED.GEN, message)
        }
    }
}
