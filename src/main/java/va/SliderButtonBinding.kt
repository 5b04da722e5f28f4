/*
 * Declares the binding type for slider_button. Its inflate gets the mapper's
 * SliderButtonBindingImpl through inflateBinding.
 */
package va

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dcsapp.vod.R
import fr.selleren.atv.databinding.inflateBinding

/**
 * Abstract; a binding of another class fails the cast at inflate's return.
 */
abstract class SliderButtonBinding(root: View) : ViewDataBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SliderButtonBinding =
            inflateBinding(inflater, R.layout.slider_button, parent, attachToParent)
    }
}
