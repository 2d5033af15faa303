/*
 * A FrameLayout for dialog content. After show(), DialogMsg passes in the AlertDialog, and
 * subclasses keep it in a protected field so they can close their own dialog.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/** The content of a dialog that DialogMsg shows; it can close its dialog. */
public class DialogView extends FrameLayout {
    /**
     * The field stays null until setAlertDialog is called.
     */
    protected AlertDialog alertDialog;

    public DialogView(Context context) {
        super(context);
    }

    public DialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    /**
     * The layout is full width, and its height follows the content.
     */
    protected LayoutParams createLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
