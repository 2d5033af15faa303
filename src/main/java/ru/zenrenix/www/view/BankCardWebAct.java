/*
 * Opens a full-screen WebView on the URL that show() passes in the intent, with the app's theme.
 */
package ru.zenrenix.www.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import ru.zenrenix.www.Preferences;

/** The payment gateway's web form that confirms a bank card. */
public class BankCardWebAct extends AppCompatActivity {
    private static final String EXTRA_URL = "url";

    public static void show(Activity activity, String url) {
        activity.startActivity(new Intent(activity, BankCardWebAct.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies to the window.
        setTheme(Preferences.getTheme());
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links and redirects load inside this WebView instead of
        // going to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
