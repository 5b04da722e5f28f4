package cf

import android.view.View
import com.google.android.material.color.MaterialColors

/** Reads the colour attribute [attr] from this view's theme. */
fun View.resolveColor(attr: Int): Int = MaterialColors.getColor(this, attr)
