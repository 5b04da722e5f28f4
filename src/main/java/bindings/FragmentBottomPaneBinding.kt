/*
 * Declares the binding type for fragment_bottom_pane. Its inflate goes through inflateBinding,
 * which gets the concrete class from the mapper.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dcsapp.vod.R
import fr.selleren.atv.databinding.inflateBinding

/**
 * Abstract; inflate returns the mapper's subclass, and a binding of another class fails the cast
 * at this return.
 */
abstract class FragmentBottomPaneBinding(root: View) : ViewDataBinding(root) {
    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBottomPaneBinding =
            inflateBinding(inflater, R.layout.fragment_bottom_pane, parent, attachToParent)
    }
}
