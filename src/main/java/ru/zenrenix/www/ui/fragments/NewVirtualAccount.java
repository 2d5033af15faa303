/*
 * A form with one phone field that creates a virtual account for the entered number and then calls
 * more() on the host MainActivity. The field is pre-filled with the driver's phone when one is
 * known.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.VirtualAccount.VirtualAccountManager;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.ui.MainActivity;

public class NewVirtualAccount extends CommonFragment implements View.OnClickListener {

    EditText   phone;

    @Override
    public void onClick(View v) {
        // Only the registration button is wired to this listener.
        if (v.getId() == R.id.btn_registration) {
            if (checkFields()) {
                // The number is passed as typed; only the emptiness check trims it.
                String number = phone.getText().toString();

                VirtualAccountManager.getInstance().create(number);

                // Assumes the host activity is a MainActivity.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.more();
            } else {
                Core.showToast(R.string.set_field);
            }
        }
    }

    private boolean checkFields() {
        // Whitespace counts as empty: "  " trims to length 0, so a toast is shown instead.
        return phone.getText().toString().trim().length() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_virtual_account, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phone = (EditText) view.findViewById(R.id.et_phone);

        DriverInfo drvInfo = Core.getTaximeterData().getDrvInfo();
        // With no driver info or an empty phone, the field keeps its layout default.
        if (drvInfo != null) {
            if (!TextUtils.isEmpty(drvInfo.getPhone())) {
                phone.setText(drvInfo.getPhone());
            }
        }

        View createButton = view.findViewById(R.id.btn_registration);
        createButton.setOnClickListener(this);

        setTextInTextView(R.id.tv_hint, R.string.virtual_account_new_hint);
    }

    /**
     * Nothing here depends on outside state, so there is nothing to refresh.
     */
    @Override
    public void update() {

    }
}
