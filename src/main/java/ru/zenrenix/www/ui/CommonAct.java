package ru.zenrenix.www.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the legacy screens: shows or hides their views by id.
 */
public class CommonAct extends AppCompatActivity {

    public void setViewVisibility(int id, boolean isVisible) {
        setViewVisibility(findViewById(id), isVisible);
    }

    public void setViewVisibility(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
