package ru.zenrenix.www.news.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * While the news list is on screen, it holds back the news notification: the new news show in
 * the list.
 */
class IncomingNewsReceiver @Inject constructor() : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        abortBroadcast()
    }
}
