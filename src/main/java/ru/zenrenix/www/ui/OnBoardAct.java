/*
 * Shows two read-only lines that are built once in onCreate. The first is the OBD protocol name
 * from the default shared preferences. The second says whether ServerSettings has the taximeter
 * take its distance from the on-board computer or from GPS.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.github.pires.obd.enums.ObdProtocols;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;

/**
 * The car's on-board computer: the OBD protocol of the settings and whether the taximeter takes
 * its distance from it. No OBD adapter is connected from here.
 */
public class OnBoardAct extends AppCompatActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, OnBoardAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(Preferences.getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board);
        // The stored text must be the name of an ObdProtocols constant, or valueOf throws. When
        // nothing is stored, AUTO's name is used, so the line reads as the title followed by ":
        // AUTO".
        ObdProtocols protocol = ObdProtocols.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("obd_protocol", ObdProtocols.AUTO.name()));
        ((TextView) findViewById(R.id.text_obd_protocol)).setText(
                getString(R.string.pref_obd_protocol_title) + ": " + protocol.name());
        ((TextView) findViewById(R.id.text_obd_distance)).setText(
                ServerSettings.getDistDetermination().isUseOnBoardForTaximeter
                        ? R.string.s_obd_distance_taximeter : R.string.s_obd_distance_gps);
    }
}
