/*
 * Holds the lines of a trip bill as an ordered list of BillRow entries and turns them into either
 * an escaped text string or a stack of views. addCode appends a row, and setText, setValue and
 * setSum then fill in whichever row was appended last; the addRow overloads run that sequence in
 * one call. configureView renders all rows into a layout, moving discount rows to the bottom and
 * splitting service rows with a value into two views.
 */
package ru.zenrenix.www.core.presentation.bill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zenrenix.www.core.R;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.utils.BillUtilsKt;
import ru.zenrenix.www.core.presentation.utils.DateTimeUtilsKt;

public class Bill extends ArrayList<BillRow> {

    /**
     * Only called after an isEmpty check, since an empty list would give index -1 here.
     */
    private BillRow getLastRow() {
        return get(size() - 1);
    }

    public void addCode(String code) {
        LogUtils.INSTANCE.debug("setText addCode == " + code);
        add(new BillRow(code));
    }

    public void setText(String text) {
        LogUtils.INSTANCE.debug("setText == " + text);
        // With no row yet the text is dropped silently; setValue and setSum behave the same way.
        if (!isEmpty()) {
            getLastRow().text = text;
        }
    }

    public void setValue(String value) {
        if (!isEmpty()) {
            getLastRow().value = value;
        }
    }

    public void setSum(String sum) {
        if (!isEmpty()) {
            getLastRow().sum = sum;
        }
    }

    public void addRow(String code, String text, float sum) {
        this.addRow(code, text, BillUtilsKt.amnt2Str(sum));
    }

    public void addRow(String code, String text, String sum) {
        this.addCode(code);
        // Colons and line breaks are stripped so each label stays on one line; configureView adds
        // a colon back for service rows that carry a value.
        this.setText(text.replaceAll(":", "").replaceAll("\n", "").replaceAll("\r", ""));
        this.setSum(sum);
    }

    public void addRow(String code, String text, String value, float sum) {
        this.addCode(code);
        this.setText(text.replaceAll(":", "").replaceAll("\n", "").replaceAll("\r", ""));
        this.setValue(value);
        this.setSum(BillUtilsKt.amnt2Str(sum));
    }

    public String getBillExtra() {
        String result = "";
        for (BillRow row : this) {
            result += row.getBillExtra();
        }
        // Each row contributes a string starting with '|', so dropping the first character leaves
        // separators only between rows. For example, two rows give "A=t=v=s|B=t=v=s", and an empty
        // bill yields "".
        return result.length() > 0 ? result.substring(1, result.length()) : "";
    }

    public void configureView(Activity activity, LinearLayout layout) {
        layout.removeAllViews();

        int i = 0;
        int iDiscUpper = -1;
        int iDiscLower = -1;
        int iServiceSum = -1;
        int iServicePercent = -1;
        // The first pass records where the special rows sit. If a code repeats, the last index
        // wins, and -1 means the code is absent.
        for (BillRow row : this) {
            if (row.code.equals("BEFORE_DISC")) {
                iDiscUpper = i;
            }
            if (row.code.equals("AFTER_DISC")) {
                iDiscLower = i;
            }
            if (row.code.equals("SERVICE_SUM")) {
                iServiceSum = i;
            }
            if (row.code.equals("SERVICE_PERCENT")) {
                iServicePercent = i;
            }

            i++;
        }

        i = 0;
        for (BillRow row : this) {
            if ((i != iDiscUpper) && (i != iDiscLower)) {
                View rowView = row.getRow(activity);
                // A service row with a value is shown as a label line, with its value and sum
                // hidden and a trailing colon added. It is followed by a separate attribute row
                // that carries the value and sum.
                if (((i == iServiceSum) || (i == iServicePercent)) && (!row.value.isEmpty())) {
                    if (rowView.findViewById(R.id.valueText) != null) {
                        rowView.findViewById(R.id.valueText).setVisibility(View.GONE);
                    }

                    if (rowView.findViewById(R.id.sumText) != null) {
                        rowView.findViewById(R.id.sumText).setVisibility(View.GONE);
                    }

                    TextView tv = (TextView) rowView.findViewById(R.id.textText);
                    if (tv != null) {
                        String temp = tv.getText().toString();
                        tv.setText(temp + ":");
                    }

                    layout.addView(rowView);
                    layout.addView(row.getServiceRow(activity));
                } else {
                    layout.addView(rowView);
                }
            }
            i++;
        }

        // When any discount row is present, a spacer, a rule and a second spacer go above the
        // discount rows. Those rows come after all other rows, with before-discount placed first.
        if ((iDiscUpper != -1) || (iDiscLower != -1)) {
            View blank_tv1 = activity.getLayoutInflater().inflate(R.layout.bill_row_short, null);
            TextView tv = (TextView) blank_tv1.findViewById(R.id.textText);
            tv.setText("");
            tv = (TextView) blank_tv1.findViewById(R.id.sumText);
            tv.setText("");
            layout.addView(blank_tv1);

            View line = activity.getLayoutInflater().inflate(R.layout.bill_line, null);
            layout.addView(line);

            View blank_tv2 = activity.getLayoutInflater().inflate(R.layout.bill_row_short, null);
            tv = (TextView) blank_tv2.findViewById(R.id.textText);
            tv.setText("");
            tv = (TextView) blank_tv2.findViewById(R.id.sumText);
            tv.setText("");
            layout.addView(blank_tv2);
        }

        if (iDiscUpper != -1) {
            layout.addView(get(iDiscUpper).getRow(activity));
        }

        if (iDiscLower != -1) {
            layout.addView(get(iDiscLower).getRow(activity));
        }
    }

    public void addQrCode(LinearLayout layout, Context context, Bitmap bmp) {
        ImageView qr = new ImageView(context);
        qr.setImageBitmap(bmp);
        layout.addView(qr);
    }

    public static Bill createStandBill(Context context, int taxationTime, String wayStr, float startWayPrice) {
        Bill bill = new Bill();
        bill.addRow("TIME", context.getString(R.string.taximetr_way_time), DateTimeUtilsKt.sec2String(taxationTime));
        bill.addRow("DISTANCE", context.getString(R.string.taximetr_way), wayStr);
        // The float price goes through the float addRow overload and is formatted by amnt2Str,
        // while time and distance are passed as ready-made strings.
        bill.addRow("TOTAL_SUM", context.getString(R.string.s_summ), startWayPrice);

        return bill;
    }
}
