package fr.selleren.common.utils

import kotlinx.coroutines.flow.MutableStateFlow

/** The app's state: whoever changes the app's data moves it on to a new revision. */
class AppState {
    val state = MutableStateFlow(0)
}
