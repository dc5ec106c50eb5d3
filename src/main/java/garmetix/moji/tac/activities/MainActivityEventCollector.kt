/*
 * On DeleteUserData, runs the activity's deleteUserData before calling EventBus.consume, so the
 * event is consumed only after handling; any other event does nothing.
 */
package garmetix.moji.tac.activities

import kotlinx.coroutines.flow.FlowCollector

import garmetix.moji.tac.presentation.managers.EventBus
import garmetix.moji.tac.presentation.managers.GlobalEvent

class MainActivityEventCollector(private val activity:MainActivity) :FlowCollector<GlobalEvent>{
    override suspend fun emit(value: GlobalEvent) {
        when (value) {
            is GlobalEvent.DeleteUserData -> {
                activity.deleteUserData()
                EventBus.consume()
            }
        }
    }
}
