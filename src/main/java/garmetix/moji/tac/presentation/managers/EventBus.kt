package garmetix.moji.tac.presentation.managers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * With replay = 1, an event emitted while nobody collects (MainActivity is stopped while Settings
 * is open) reaches the next collector. consume() drops it once handled, so it runs only once.
 */
object EventBus {
	//Event manager/handler
	private val _events = MutableSharedFlow<GlobalEvent>(replay = 1)

	// جریانی که View ها برای گوش دادن به آن از این استفاده می‌کنند
	val events: SharedFlow<GlobalEvent> = _events.asSharedFlow()

	suspend fun emit(event: GlobalEvent) {
		_events.emit(event)
	}

	fun consume() {
		_events.resetReplayCache()
	}
}
