package fr.selleren.atv

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.databinding.ViewDataBinding
import com.dcsapp.vod.R
import dc.TabItem
import fr.selleren.atv.databinding.inflateBinding
import fr.selleren.atv.ui.views.AvatarView
import fr.selleren.atv.ui.views.LiveTvSlider
import fr.selleren.atv.ui.views.TabsView
import fr.selleren.atv.ui.views.VodSlider
import kotlin.time.Duration.Companion.minutes
import time.TimePosition

/** The launcher screen: the tabs above the app's own views, bound through the layout mapper. */
class MainActivity : AppCompatActivity() {
    lateinit var binding: ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater, R.layout.fragment_root_tv, null, false)
        setContentView(binding.root)

        val tabs = requireNotNull(findViewById<TabsView>(R.id.tabs))
        tabs.tabs = listOf(R.string.tab_home, R.string.tab_live_tv, R.string.tab_movies, R.string.tab_series)
            .mapIndexed { id, label -> TabItem(getString(label), id) }
        tabs.setSelection(0)
        tabs.requestFocus()
        requireNotNull(findViewById<AvatarView>(R.id.avatar)).binding.description.setText(R.string.profile)
        // The sliders place their progress from their width, so it is handed in once they are laid out.
        requireNotNull(findViewById<LiveTvSlider>(R.id.live_tv_slider)).apply {
            doOnLayout { onMediaProgress(60.minutes, 0.25f) }
        }
        requireNotNull(findViewById<VodSlider>(R.id.vod_slider)).apply {
            doOnLayout { onMediaProgress(TimePosition(90.minutes.inWholeMilliseconds), TimePosition(30.minutes.inWholeMilliseconds)) }
        }
    }
}
