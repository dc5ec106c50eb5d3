/*
 * Suspends while collecting EventBus.events, handing each event to a collector bound to the
 * activity.
 */
package garmetix.moji.tac.activities

import garmetix.moji.tac.presentation.managers.EventBus

class MainActivityGlobalEventsListener(private val activity:MainActivity) {
    suspend fun collectEvents() {
        EventBus.events.collect(MainActivityEventCollector(activity))
    }
}
