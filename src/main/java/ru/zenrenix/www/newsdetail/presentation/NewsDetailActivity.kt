/*
 * Shows one news item. It is started through show with the item's id in the intent;
 * NewsDetailPresentationModule reads that id for the model, and the presenter's render calls fill
 * the bound views.
 */
package ru.zenrenix.www.newsdetail.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import ru.zenrenix.www.R
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.databinding.ActivityNewsDetailBinding
import ru.zenrenix.www.news.presentation.adapter.NewsViewHolder

/**
 * One news item: title, date and text.
 */
@AndroidEntryPoint(BaseActivity::class)
class NewsDetailActivity : Hilt_NewsDetailActivity<ActivityNewsDetailBinding, NewsDetailView, NewsDetailPresenter>(),
    NewsDetailView {

    companion object {
        const val ARGUMENT_NEWS_ID = "ARGUMENT_NEWS_ID"

        /**
         * Without this extra the id read for the model falls back to 0.
         */
        fun show(context: Context, newsId: Long) {
            context.startActivity(Intent(context, NewsDetailActivity::class.java).putExtra(ARGUMENT_NEWS_ID, newsId))
        }
    }

    override fun inflateBinding() = ActivityNewsDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The centred toolbar becomes the action bar and shows the fixed news title, not the
        // item's own title.
        binding.centeredToolbar.run {
            setSupportActionbar(this@NewsDetailActivity)
            setTitle(getString(R.string.news))
        }
    }

    override fun renderNewsTitle(title: String) {
        binding.textTitle.text = title
    }

    override fun renderNewsText(text: String) {
        binding.textNews.text = text
    }

    /**
     * Uses the news list's formatter, so dates look the same on both screens; the presenter
     * filters out a null date before calling this.
     */
    override fun renderNewsDate(date: LocalDateTime) {
        binding.textDate.text = date.format(NewsViewHolder.DATE_FORMAT)
    }

    override fun renderProgressBarVisibility(isVisible: Boolean) {
        binding.progressbar.isVisible = isVisible
    }
}
