package fr.selleren.atv.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBinderMapper
import androidx.databinding.ViewDataBinding
import fr.selleren.atv.DataBinderMapperImpl

/** The app's mapper, then the mappers it depends on: stateless, so made once. */
private val mappers: List<DataBinderMapper> =
    DataBinderMapperImpl().let { listOf(it) + it.dataBinderMappers }

/**
 * Inflates [layoutId] and returns the binding that the app's mapper makes for the roots the
 * inflation added: one root in the View form, several (as a merge gives) in the View[] form. A
 * layout the app's mapper doesn't know is asked of the mappers it depends on.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> inflateBinding(
    inflater: LayoutInflater,
    layoutId: Int,
    parent: ViewGroup?,
    attachToParent: Boolean,
): T {
    val childrenBefore = parent?.childCount ?: 0
    val view = inflater.inflate(layoutId, parent, attachToParent)
    val roots: List<View> = if (attachToParent && parent != null) {
        (childrenBefore until parent.childCount).map { parent.getChildAt(it) }
    } else {
        listOf(view)
    }
    val binding = mappers.firstNotNullOfOrNull {
        if (roots.size == 1) it.getDataBinder(roots[0], layoutId) else it.getDataBinder(roots.toTypedArray(), layoutId)
    }
    return checkNotNull(binding) { "No binding for layout $layoutId" } as T
}
