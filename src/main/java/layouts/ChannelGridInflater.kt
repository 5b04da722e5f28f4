/*
 * Exposes FragmentChannelGridBinding::inflate as a function value taking inflater, parent and
 * attach flag.
 */
package layouts

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.FragmentChannelGridBinding

val ChannelGridInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChannelGridBinding = FragmentChannelGridBinding::inflate
