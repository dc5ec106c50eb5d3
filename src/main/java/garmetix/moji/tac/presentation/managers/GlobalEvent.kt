package garmetix.moji.tac.presentation.managers

/**
 * Sealed, so a when over events can be exhaustive without an else branch.
 */
sealed class GlobalEvent {
	// این رویداد شروع فرآیند حذف اطلاعات کاربر را نشان می‌دهد
	data object DeleteUserData : GlobalEvent()
}
