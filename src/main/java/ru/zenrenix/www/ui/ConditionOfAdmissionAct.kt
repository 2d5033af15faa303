/*
 * Shows the admission conditions that the user must accept before moving on to CandidateInfoAct.
 * init blocks touches and shows a spinner. It then recreates the candidate when one already exists
 * or is in an error state, registers this activity as Candidate.conditionAct and asks Candidate
 * for server settings. The screen stays untouchable until stopProgressBar clears the flag and
 * renders the conditions text. This class never calls stopProgressBar itself. The Next button
 * stays disabled until the agreement box is checked.
 */
package ru.zenrenix.www.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Candidate.Candidate
import ru.zenrenix.www.core.presentation.context.ContextLocaleWrapper
import ru.zenrenix.www.core.presentation.extensions.renderLinks

class ConditionOfAdmissionAct : AppCompatActivity() {

    private val progressBar by lazy {
        findViewById<ProgressBar>(R.id.progressBar)
    }

    private val textCondition by lazy {
        findViewById<TextView>(R.id.textCondition)
    }

    private val checkAgreement by lazy {
        findViewById<CheckBox>(R.id.checkAgreement)
    }

    private val btnNext by lazy {
        findViewById<Button>(R.id.btnNext)
    }

    private val imageViewBack by lazy {
        findViewById<ImageView>(R.id.imageViewBack)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(Preferences.getTheme())
        delegate.localNightMode = Preferences.getThemeMode()
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.hide()

        setContentView(R.layout.activity_condition_admission)
        init()
    }

    fun stopProgressBar() { //остановка progressBar и установка условий по-умолчанию
        progressBar.visibility = View.GONE
        // Falls back to the default conditions string when the manual from the taxi settings is
        // empty.
        val condition = if (Candidate.taxiSettings().manual.isNotEmpty())
            Candidate.taxiSettings().manual else Core.getString(R.string.default_condition)

        textCondition.renderLinks(condition)

        // This is the only place in the class that undoes the FLAG_NOT_TOUCHABLE set in
        // startProgressBar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun init(){
        // Runs first so the user cannot touch anything while the candidate is rebuilt and the
        // settings are requested.
        startProgressBar()
        textCondition.text = ""

        // An id above 0 means a candidate was already created, so a fresh one is built rather than
        // reused; the same happens after an error state.
        if (Candidate.candidate.id > 0 || Candidate.isErrorCandidateState())  //если кандидат уже создан и есть ИД кандидата, либо попал в плохое состояние
            Candidate.reCreateCandidate()     //пересоздадим кандидата

        // Set before the settings request so Candidate already holds this activity when the
        // request is made.
        Candidate.conditionAct = this
        Candidate.getSettingsFromServer()

        // Always starts unchecked, so the agreement must be given again each time the screen
        // opens.
        checkAgreement.isChecked = false
        checkAgreement.setOnClickListener{      //обработка активации кнопки Далее при нажатии на согласие
            // Mirrors the box on every tap: checking it enables Next, and unchecking it disables
            // Next again.
            btnNext.isEnabled = checkAgreement.isChecked
        }

        imageViewBack.setOnClickListener{           //обработка назад
            super.onBackPressed()
        }

        btnNext.isEnabled = false

        btnNext.setOnClickListener{                 //обработка Далее
            // Finishing first keeps this screen out of the back stack once CandidateInfoAct opens.
            finish()
            CandidateInfoAct.show(this)
        }
    }

    private fun startProgressBar(){
        progressBar.isIndeterminate = true
        progressBar.visibility = View.VISIBLE

        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    companion object {


        @JvmStatic
        fun show(context: Context) = try {
            context.startActivity(Intent(context, ConditionOfAdmissionAct::class.java))
            true
        } catch (ex: ActivityNotFoundException) {
            false
        }
    }
}
