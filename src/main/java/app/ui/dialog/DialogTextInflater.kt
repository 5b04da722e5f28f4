/*
 * Wraps DialogTextBinding.inflate as a function object with the (inflater, parent, attach)
 * signature, so callers can pass one shared instance wherever such a function is expected.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.selleren.atv.databinding.DialogTextBinding

class DialogTextInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogTextBinding {

    companion object {
        /**
         * The class holds no state, so this single instance can be shared.
         */
        val instance = DialogTextInflater()
    }

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = DialogTextBinding.inflate(inflater, parent, attachToParent)
}
