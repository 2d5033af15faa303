package ru.zenrenix.www.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ru.zenrenix.www.Core;

/**
 * The base of the legacy screens: shows or hides their views by id.
 */
public class CommonAct extends AppCompatActivity {

    /** The screen in front is where the app's dialogs go (Core.getActivityOnFirstPlane). */
    @Override
    protected void onResume() {
        super.onResume();
        Core.setActivityOnFirstPlane(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Core.setActivityOnFirstPlane(null);
    }

    public void setViewVisibility(int id, boolean isVisible) {
        setViewVisibility(findViewById(id), isVisible);
    }

    public void setViewVisibility(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
