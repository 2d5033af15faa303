/*
 * Holds one bill line as four strings that each default to empty, and renders it either as a view
 * or as an escaped text fragment. Bill creates rows, fills their fields and calls these methods
 * while laying out or serialising the bill.
 */
package ru.zenrenix.www.core.presentation.bill;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import ru.zenrenix.www.core.R;

public class BillRow {
    public String code = "";
    public String text = "";
    public String value = "";
    public String sum = "";

    public BillRow() {

    }

    public BillRow(String code) {
        this.code = code;
    }

    public View getRow(Activity activity) {
        View result = null;
        // An empty value picks the shorter layout, which has no value field; otherwise the wider
        // layout shows the trimmed value.
        if ("".equals(value)) {
            result = activity.getLayoutInflater().inflate(R.layout.bill_row_short, null);
        } else {
            result = activity.getLayoutInflater().inflate(R.layout.bill_row, null);
            TextView tv = (TextView) result.findViewById(R.id.valueText);
            tv.setText(value.trim());
        }

        TextView tv = (TextView) result.findViewById(R.id.textText);
        tv.setText(text.trim());

        tv = (TextView) result.findViewById(R.id.sumText);
        tv.setText(sum.trim());
        tv.setTypeface(Typeface.DEFAULT_BOLD);

        return result;
    }

    public View getServiceRow(Activity activity) {
        View result = activity.getLayoutInflater().inflate(R.layout.bill_attribute_row, null);

        TextView tv = (TextView) result.findViewById(R.id.textText);
        // The value goes in the label position, because Bill places this row after a service row
        // whose own value was hidden.
        tv.setText(value.trim());

        tv = (TextView) result.findViewById(R.id.sumText);
        tv.setText(sum.trim());
        tv.setTypeface(Typeface.DEFAULT_BOLD);

        return result;
    }

    public String getBillExtra() {
        // Each '=' and '|' is prefixed with '!' so it is not read as a field or row separator; for
        // example, text "a=b" becomes "a!=b".
        return "|" + code.replace("=", "!=").replace("|", "!|")
                + "=" + text.replace("=", "!=").replace("|", "!|")
                + "=" + value.replace("=", "!=").replace("|", "!|")
                + "=" + sum.replace("=", "!=").replace("|", "!|");
    }


}
