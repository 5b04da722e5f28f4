/*
 * Exposes FragmentBottomPaneBinding::inflate as a function value taking inflater, parent and
 * attach flag.
 */
package panels

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.FragmentBottomPaneBinding

val BottomPaneInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBottomPaneBinding = FragmentBottomPaneBinding::inflate
