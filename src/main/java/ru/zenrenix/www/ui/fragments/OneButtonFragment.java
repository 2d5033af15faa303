/*
 * Shows either a single action button or a plain text message, chosen by whether a click listener
 * was given. Each constructor stores the text, background and listener, then subscribes to
 * start-shift results so the button is enabled again after a failed shift start. update() applies
 * the stored fields to the views once they exist, and onDestroy disposes the subscription.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.shiftlist.StartShiftResult;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.SimpleButton;

public class OneButtonFragment extends CommonFragment implements UpdateListener {

    private SimpleButton button;
    private TextView text;
    private View.OnClickListener onClickListener;
    /**
     * Created in every constructor, before any view exists, and released in onDestroy.
     */
    private Disposable startShiftResultDisposable;
    private String viewText;
    private int drawable;

    public OneButtonFragment() {
        onClickListener = null;
        viewText = "";
        drawable = 0;

        init();
    }

    public OneButtonFragment(String text) {
        onClickListener = null;
        viewText = "";
        drawable = 0;

        setText(text);
        init();
    }

    public OneButtonFragment(String getText, int drawable, final View.OnClickListener listener) {
        onClickListener = null;
        viewText = "";
        // Reset here and then overwritten by setButton with the given drawable.
        this.drawable = 0;

        setButton(getText, drawable, listener);
        init();
    }

    /**
     * A result can arrive before onViewCreated binds the button; the null check skips it then.
     * Errors in the stream are only logged.
     */
    private void init() {
        startShiftResultDisposable = Core.observeStartShiftResult().subscribe(startShiftResult -> {
            if (button != null) {
                // Enabled only for an error result, so after a successful start the button stays
                // disabled.
                button.setEnabled(StartShiftResult.Companion.isErrorStartShift(startShiftResult));
            }
        }, throwable -> {
            Logger.error("observeStartShiftResult" + throwable.getMessage());
        });
    }

    private void setButton(final String getText, int drawable, final View.OnClickListener listener) {
        this.viewText = getText;
        this.drawable = drawable;
        this.onClickListener = listener;
    }

    /**
     * Clearing the listener makes update show the text instead of the button.
     */
    private void setText(final String getText) {
        this.viewText = getText;
        this.drawable = 0;
        this.onClickListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_button, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        button = (SimpleButton) view.findViewById(R.id.button);
        text = (TextView) view.findViewById(R.id.tv_text);
        // Applies the stored state once the views are bound.
        update();
    }

    @Override
    public void update() {
        // A listener selects button mode. Both views are used without null checks, so this must
        // only run after onViewCreated.
        if (onClickListener != null) {
            // Pads the label with one space per side: "Start" becomes " Start ".
            final String buttonText = " " + this.viewText + " ";
            button.setText(buttonText);
            // Same blocking rule as the shift button: disabled while a start is awaited or
            // retried.
            if (ServerSettings.needBlockingStartShiftButton()) {
                button.setEnabled(!Core.isWaitingForStartShift() && !Core.isTryGetAndStartShift());
            } else {
                button.setEnabled(true);
            }
            // The themed getDrawable overload needs API 21; older versions set the resource id
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getContext() != null && getContext().getResources() != null) {
                    button.setBackground(getContext().getResources().getDrawable(this.drawable, getContext().getTheme()));
                }
            } else {
                button.setBackgroundResource(this.drawable);
            }
            button.setOnClickListener(this.onClickListener);
            button.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            // Text mode; the returned text is expected to be non-null, since isEmpty is called on
            // it.
            String textValue = Core.getWrongHomeAuthorizationText();
            // When a wrong-authorization text exists, it is shown in place of viewText.
            String shownText = this.viewText;
            if (!textValue.isEmpty()) {
                shownText = textValue;
            }
            text.setText(shownText);
            button.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
        }

        // The size is applied to the button in both modes, even when it is hidden.
        if (getContext() != null && getContext().getResources() != null) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimension(Preferences.getSingleDescriptionTextSize()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (startShiftResultDisposable != null) {
            startShiftResultDisposable.dispose();
        }
    }
}
