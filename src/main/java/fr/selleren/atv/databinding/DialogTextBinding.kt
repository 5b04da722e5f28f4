/*
 * Declares the binding type for dialog_text. Its inflate gets the concrete class from the mapper
 * through inflateBinding.
 */
package fr.selleren.atv.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dcsapp.vod.R

/**
 * Abstract; a binding of another class than the mapper's subclass fails the cast at inflate's
 * return.
 */
abstract class DialogTextBinding(root: View) : ViewDataBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogTextBinding =
            inflateBinding(inflater, R.layout.dialog_text, parent, attachToParent)
    }
}
