/*
 * Declares the binding type for view_avatar and exposes its description view. The mapper builds it
 * from an array of roots.
 */
package va

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.dcsapp.vod.R
import fr.selleren.atv.databinding.inflateBinding

/**
 * description is fixed by the constructor; AvatarView and the launcher read it through
 * binding.description.
 */
abstract class ViewAvatarBinding(root: View, val description: TextView) : ViewDataBinding(root) {
    companion object {
        /**
         * When attached to a parent, inflateBinding passes every child the inflation added as the
         * roots.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewAvatarBinding =
            inflateBinding(inflater, R.layout.view_avatar, parent, attachToParent)
    }
}
