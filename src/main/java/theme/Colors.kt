package theme

import android.view.View
import cf.resolveColor as resolveThemeColor

fun View.resolveColor(attr: Int): Int = resolveThemeColor(attr)
