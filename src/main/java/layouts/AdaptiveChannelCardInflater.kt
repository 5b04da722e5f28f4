/*
 * Exposes AdaptiveChannelCardBinding::inflate as a function value taking inflater, parent and
 * attach flag.
 */
package layouts

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.AdaptiveChannelCardBinding

val AdaptiveChannelCardInflater: (LayoutInflater, ViewGroup?, Boolean) -> AdaptiveChannelCardBinding = AdaptiveChannelCardBinding::inflate
