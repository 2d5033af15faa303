package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;

/** A button of the map's panels: its word on the app's button background. */
public class ImgButton extends SimpleButton {

    public ImgButton(Context context) {
        super(context);
    }

    public ImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
