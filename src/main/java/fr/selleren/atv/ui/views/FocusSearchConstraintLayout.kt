/*
 * A constraint layout that sends upward focus moves to the view with id tabs anywhere under the
 * root view. It also runs a callback when it takes focus itself rather than through a child.
 */
package fr.selleren.atv.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dcsapp.vod.R

class FocusSearchConstraintLayout(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {

    var onGainFocus: (() -> Unit)? = null

    public override fun focusSearch(focused: View?, direction: Int): View? {
        return when (direction) {
            View.FOCUS_UP -> rootView.findViewById(R.id.tabs)
            else -> super.focusSearch(focused, direction)
        }
    }

    public override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // A focused child means focus went into a descendant, so the callback runs only when this
        // layout is itself the focused view.
        val isOriginalFocus = focusedChild == null
        if (!gainFocus || !isOriginalFocus) return

        onGainFocus?.invoke()
    }
}
