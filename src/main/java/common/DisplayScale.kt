package common

import android.content.Context
import android.view.KeyEvent
import fc.DisplayScaleFactory
import fc.isKeyDown

typealias DisplayScale = fc.DisplayScale

fun displayScaleOf(context: Context): DisplayScale = DisplayScaleFactory.create(context)

val KeyEvent.isDown: Boolean
    get() = isKeyDown
