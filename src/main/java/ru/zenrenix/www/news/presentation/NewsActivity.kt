/*
 * Shows a scrolling list of news and implements NewsView, so the presenter decides what the screen
 * renders. onCreate sets up the toolbar and the RecyclerView with a lazily built adapter whose
 * view-holder creator reports taps to presenter::onItemClick. The presenter then pushes lists and
 * visibility flags through the render methods, and a tap comes back as showNewsDetail, which hands
 * the item's id to the router. An injected broadcast receiver listens for the news action only
 * between onStart and onStop.
 */
package ru.zenrenix.www.news.presentation

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.databinding.ActivityNewsBinding
import ru.zenrenix.www.news.presentation.adapter.NewsItem
import ru.zenrenix.www.news.presentation.adapter.NewsViewHolder
import ru.zenrenix.www.news.presentation.adapter.NewsViewHolderCreator

@AndroidEntryPoint(BaseActivity::class)
class NewsActivity : Hilt_NewsActivity<ActivityNewsBinding, NewsView, NewsPresenter>(), NewsView {

    companion object {

        /**
         * FLAG_ACTIVITY_NO_ANIMATION replaces any other flags on the intent, so the screen opens
         * without a transition.
         */
        fun show(context: Context) {
            val intent = Intent(context, NewsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var incomingNewsReceiver: IncomingNewsReceiver

    /**
     * Built on first access, which is the assignment in onCreate after super.onCreate; the bound
     * reference presenter::onItemClick is captured at that moment.
     */
    private val adapter by unsafeLazy {
        MultiHolderAdapter<NewsItem, NewsViewHolder>().apply {
            registerViewHolderCreators(
                    NewsViewHolderCreator(presenter::onItemClick)
            )
        }
    }

    override fun inflateBinding() = ActivityNewsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.centeredToolbar.run {
            setSupportActionbar(this@NewsActivity)
            setTitle(getString(R.string.news))
        }
        binding.recyclerview.apply {
            adapter = this@NewsActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onStart() {
        super.onStart()
        // Each registration here is matched by the unregister in onStop, so the receiver only
        // listens while the activity is started. RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out, and priority only matters for ordered broadcasts.
        registerReceiver(incomingNewsReceiver, IntentFilter().apply {
            addAction("BROADCAST_NEWS_ACTION")
            priority = 1
        }, RECEIVER_NOT_EXPORTED)
    }

    override fun onStop() {
        // Unregistered before super.onStop, in the reverse order of onStart.
        unregisterReceiver(incomingNewsReceiver)
        super.onStop()
    }

    override fun renderList(list: List<NewsItem>) {
        adapter.submitList(list)
    }

    override fun renderEmptyNewsVisibility(isVisible: Boolean) {
        binding.textEmptyNews.isVisible = isVisible
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        binding.progressbar.isVisible = isVisible
    }

    override fun showNewsDetail(item: NewsItem) {
        router.navigateToNewsDetail(this, item.id)
    }
}
