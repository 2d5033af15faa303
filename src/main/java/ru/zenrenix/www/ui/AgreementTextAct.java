/*
 * Loads the card agreement text through the PayGateAPI settings, then either opens it with
 * Core.openUri or renders it as HTML. onResume shows a spinner and passes the handler to the
 * settings, which deliver the result back. The handler closes the spinner before it chooses what
 * to show.
 */
package ru.zenrenix.www.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Logger;

public class AgreementTextAct extends CommonAct {

	private enum AgreementTypeEnum {
		agreement(0),
		;

		public int number;

		AgreementTypeEnum(int number) {
			this.number = number;
		}
	}

	/**
	 * Reads the result from the "val1" string. A web address is opened and the screen closed, an
	 * empty or missing result only closes the screen, and anything else becomes the WebView's
	 * HTML.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.getData() != null) {
				String result = msg.getData().getString("val1");

				closeLoadingDialog();

				if ( isWebAddress(result) ) {
					Core.openUri(AgreementTextAct.this, result);
					finish();
				} else {
					if (TextUtils.isEmpty(result)) {
						finish();
					} else {
						WebView webView = findViewById(R.id.webView);
						webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
					}
				}

			}
		}
	};
	private ProgressDialog indicator;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.text_info);
	}

	private boolean isWebAddress(String data) {
		return !TextUtils.isEmpty(data) && data.regionMatches(true, 0, "http", 0, 4);
	}

	@Override
	protected void onResume() {
		super.onResume();

		showLoadingDialog();

		if (getIntent() != null && getIntent().getExtras() != null) {
			int type = getIntent().getExtras().getInt("type", 0);

			if (type == AgreementTypeEnum.agreement.number) {
				PayGateAPI.getSettings().updateCardAgreementText(this, handler);
			}

		} else {
			finish();
		}
	}

	private void showLoadingDialog() {
		// Closing first keeps repeated resumes from stacking spinners; cancelling the spinner
		// finishes the activity.
		closeLoadingDialog();
		indicator = new ProgressDialog(AgreementTextAct.this);
		indicator.setMessage( getResources().getString(R.string.s_load_settings) );
		indicator.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		indicator.setOnCancelListener( di -> finish() );
		indicator.show();
	}

	private void closeLoadingDialog() {
		if(indicator != null) {
			// If dismiss throws IllegalArgumentException, the error is logged and the reference is
			// still cleared.
			try {
				indicator.dismiss();
			}
			catch(IllegalArgumentException e) {
				Logger.error(e);
			}
			indicator = null;
		}
	}

// ================================================================================================
// static functions

	public static void showCardAgreementText(final Context parent) {
		show(parent, AgreementTypeEnum.agreement.number);
	}

	private static void show(final Context parent, int type) {
		try {
			Intent intent = new Intent( parent, AgreementTextAct.class );
			// Brings an existing instance to the front instead of stacking a new one; its onResume
			// then loads the text again.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("type", type);
			parent.startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			Logger.error(e);
		}
	}
}
