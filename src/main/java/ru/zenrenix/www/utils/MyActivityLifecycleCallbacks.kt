/*
 * Counts the live instances of the main activity by watching created and destroyed callbacks.
 * After each change it pushes "count above zero" into a BehaviorSubject that starts at false. A
 * subscriber gets the current value at once, and distinctUntilChanged passes on only the changes.
 * The other lifecycle callbacks do nothing.
 */
package ru.zenrenix.www.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Registered by the application: tells whether the main screen exists (created, not yet destroyed).
 */
@Singleton
class MyActivityLifecycleCallbacks @Inject constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * This is a count rather than a flag, so overlapping instances are handled. Example: created,
     * created gives 1, 2 (true); destroyed gives 1 (still true); destroyed gives 0 (false).
     */
    private var mainActivityCount = 0

    private val isMainActivityExistSubject = BehaviorSubject.createDefault(false)

    fun observeIsMainActivityExist(): Observable<Boolean> = isMainActivityExistSubject.distinctUntilChanged()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (isMainActivity(activity)) isMainActivityExistSubject.onNext(++mainActivityCount > 0)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isMainActivity(activity)) isMainActivityExistSubject.onNext(--mainActivityCount > 0)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Only the exact class name matches, so a subclass of the main activity is not counted.
     */
    private fun isMainActivity(activity: Activity) = activity.javaClass.name == MAIN_ACTIVITY

    private companion object {
        const val MAIN_ACTIVITY = "ru.zenrenix.www.ui.MainActivity"
    }
}
