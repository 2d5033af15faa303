/*
 * Shows the entries of AccountsStorage.operations in a swipeable pager that opens at the index
 * passed as the "operPos" extra. The header always holds the formatted start time of the page in
 * view. show packs that index into an intent, and onCreate reads it back. onCreate then attaches
 * OperationsSliderAdapter and registers a page listener that updates the header on every page
 * change. Tapping the back image closes the screen.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Accounts.AccountsStorage
import ru.zenrenix.www.Storage.Accounts.OperationsSliderAdapter
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.utils.Utils

class OperationInfoAct: AppCompatActivity(), View.OnClickListener {
    private val imageViewBack: ImageView by lazy { findViewById(R.id.imageViewBack) }
    private val viewPagerOperations: ViewPager by lazy { findViewById(R.id.viewPagerOperations) }
    private val textTop: TextView by lazy { findViewById(R.id.textTop) }

    var operPos = -1

    /**
     * The base context goes through ContextLocaleWrapper.wrap before the activity attaches it, so
     * later resource lookups use the wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and night mode are applied before super.onCreate and setContentView, so the layout
        // inflates with them.
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.hide()
        setContentView(R.layout.operation_pager)

        if (intent != null) {
            val extras: Bundle? = intent.extras
            if (extras != null) {
                // A missing extra gives 0. The index must exist in AccountsStorage.operations, or
                // the lookups below throw.
                operPos = extras.getInt("operPos", 0)
                imageViewBack.setOnClickListener(this)
                val adapter = OperationsSliderAdapter(this, operPos)
                if (null != viewPagerOperations) {
                    val pager = viewPagerOperations
                    pager.adapter = adapter
                    pager.addOnPageChangeListener(object :
                        ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        // Pager positions are used directly as indices into
                        // AccountsStorage.operations, so the adapter's pages must follow that
                        // list's order.
                        override fun onPageSelected(position: Int) {
                            textTop.text = Utils.unixDateTime2Text(this@OperationInfoAct, AccountsStorage.operations!![position].startTime)
                        }
                        override fun onPageScrollStateChanged(state: Int) {}
                    })
                    viewPagerOperations.currentItem = operPos
                    // The header is also set here directly, so it shows the opening entry's time
                    // even if no page-selected callback arrives for the initial item.
                    textTop.text = Utils.unixDateTime2Text(this, AccountsStorage.operations!![operPos].startTime)
                }
            } else finish()
        } else finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageViewBack -> finish()
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, operPos: Int): Boolean {
            // If no activity matches the intent, this returns false instead of throwing.
            return try {
                val intent = Intent(context, OperationInfoAct::class.java)
                intent.putExtra("operPos", operPos)
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }
}
