/*
 * Declares the binding type for adaptive_channel_card. Its inflate goes through inflateBinding,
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
 * Abstract; the instance inflate returns is the mapper's subclass, and a binding of any other
 * class fails the cast at this return.
 */
abstract class AdaptiveChannelCardBinding(root: View) : ViewDataBinding(root) {
    companion object {
        /**
         * Lets Java callers write AdaptiveChannelCardBinding.inflate without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdaptiveChannelCardBinding =
            inflateBinding(inflater, R.layout.adaptive_channel_card, parent, attachToParent)
    }
}
