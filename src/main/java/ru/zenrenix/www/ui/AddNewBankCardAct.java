/*
 * Screen that collects a phone number and email, plus card details unless the PayGateAPI settings
 * select a web form, then stores them as a BankCard through BankCardStorage. When the settings
 * require an agreement, the add button stays disabled until its checkbox is ticked. setControl
 * wires the views and hides the card rows in web-form mode, and update recomputes the button state
 * and the agreement row.
 */
package ru.zenrenix.www.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.PayGate.PayGateSettings;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.BankCard.BankCard;
import ru.zenrenix.www.Storage.BankCard.BankCardStorage;
import ru.zenrenix.www.misc.CardNumberInputWatcher;

public class AddNewBankCardAct extends CommonAct implements View.OnClickListener {

	private final CardNumberInputWatcher cardNumberWatcher = new CardNumberInputWatcher();

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_bank_card);
		setControl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the settings on every resume, so a change made while the screen was paused
		// takes effect.
		setControl();
		update();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Tapping the label toggles the box by hand and then refreshes the button; a tap on
			// the box itself has already toggled it, so that case only needs the refresh.
			case R.id.tv_assent_agreement:
				changeCheckBoxAssentOffer();
				update();
				break;

			case R.id.cb_assent_agreement:
				update();
				break;

			case R.id.btn_add_new_card:
				setResult();
				break;

			case R.id.tv_goto_agreement:
				AgreementTextAct.showCardAgreementText(this);
				break;
		}

	}

	private void setControl() {
		EditText acCard = findViewById(R.id.et_card);
		// Removing first keeps the watcher attached exactly once, even though this method runs
		// from both onCreate and onResume.
		acCard.removeTextChangedListener(cardNumberWatcher);
		acCard.addTextChangedListener(cardNumberWatcher);

		EditText acDate = findViewById(R.id.et_date);
		EditText acCVV = findViewById(R.id.et_cvv);

		if (PayGateAPI.getSettings().isWebForm()) {
			setViewVisibility(R.id.tr_owner, false);
			setViewVisibility(R.id.tr_date, false);
			setViewVisibility(R.id.tr_card, false);
			setViewVisibility(R.id.tr_cvv, false);
		}

		this.findViewById(R.id.btn_add_new_card).setOnClickListener(this);
		this.findViewById(R.id.cb_assent_agreement).setOnClickListener(this);
		this.findViewById(R.id.tv_assent_agreement).setOnClickListener(this);
		this.findViewById(R.id.tv_goto_agreement).setOnClickListener(this);

	}

	private void changeCheckBoxAssentOffer() {
		CheckBox checkBox = findViewById(R.id.cb_assent_agreement);
		checkBox.setChecked( !checkBox.isChecked() );
	}

	private void update() {
		PayGateSettings settings = PayGateAPI.getSettings();

		boolean isUseAgreement = settings.isUseAgreement();

		CheckBox checkBox = findViewById(R.id.cb_assent_agreement);
		// The button is enabled when no agreement is required, or when one is and the box is
		// ticked; for example, required and unticked gives false || false, so the button is off.
		findViewById(R.id.btn_add_new_card).setEnabled(	!isUseAgreement || checkBox.isChecked() );

		setViewVisibility(R.id.tr_agreement, isUseAgreement);
		if (isUseAgreement) {
			TextView textView = findViewById(R.id.tv_goto_agreement);
			String title = settings.getAgreementName();
			SpannableString content = new SpannableString(title);
			// Underlines the whole name, from index 0 to its length.
			content.setSpan(new UnderlineSpan(), 0, title.length(), 0);
			textView.setText(content);
		}
	}

	private void setResult() {

		EditText acPhone = findViewById(R.id.et_phone);
		EditText acEmail = findViewById(R.id.et_email);
		EditText acCard = findViewById(R.id.et_card);
		EditText acOwner =  findViewById(R.id.et_owner);
		EditText acDate =  findViewById(R.id.et_date);
		EditText acCVV =  findViewById(R.id.et_cvv);

		BankCard bankCard;
		// In web-form mode only phone and email are kept, since the card rows are hidden;
		// otherwise all six fields go into the card.
		if (PayGateAPI.getSettings().isWebForm()) {
			bankCard = new BankCard( acPhone.getText(), acEmail.getText() );
		} else {
			bankCard = new BankCard( acPhone.getText(), acEmail.getText(), acCard.getText(), acOwner.getText(), acDate.getText(), acCVV.getText() );
		}

		BankCardStorage.getInstance().addBankCards(this, bankCard);
	}

	/**
	 * Returns false instead of throwing when the activity cannot be started.
	 */
	public static boolean show(final Activity parent) {
		try {
			parent.startActivity( new Intent(parent, AddNewBankCardAct.class) );
			return true;
		}
		catch (ActivityNotFoundException e) {
			return false;
		}
	}


}
