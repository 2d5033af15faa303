package ru.zenrenix.www.core.presentation.controller.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.net.Uri;

import androidx.room.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.news.LoggedInTest;

/**
 * The server's sounds and sound rules, kept by the service's SoundController after each login, and
 * the events' sounds the app plays (driver 105, who is given an order at his login).
 */
@RunWith(RobolectricTestRunner.class)
public class SoundControllerTest extends LoggedInTest {

    /** What the app's media player is given to play, from the login on (no media behind it: skipped). */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Override
    protected String[] driver() {
        return new String[]{"105", "order", "7"};
    }

    @Before
    @Override
    public void logIn() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return null;
        });
        super.logIn();
    }

    @Test
    public void anOrderGivenToTheDriverPlaysTheServersIncomingOrderSound() {
        // The server's sound settings name its sound 2 for an incoming order (SoundEvent id 1).
        File serversSound = new File(application.getFilesDir(), "2.s");
        waitUntil(() -> played.contains(DataSource.toDataSource(application, Uri.fromFile(serversSound))));
    }

    @Test
    public void soundsAndRulesAreStoredAndAChangedSoundIsAskedForAgain() throws Exception {
        File first = new File(application.getFilesDir(), "1.s");
        File second = new File(application.getFilesDir(), "2.s");
        AppDatabase database = Room.databaseBuilder(application, AppDatabase.class, AppDatabase.NAME)
                .allowMainThreadQueries().build();
        waitUntil(() -> first.length() > 44 && second.length() > 44 && database.getSoundRuleDao().getSoundRules().size() == 2);
        assertEquals(List.of(1, 2), server.getRequestedSounds());
        assertEquals(List.of("Order price", "Taximeter start"), database.getSoundRuleDao().getSoundRules().stream()
                .map(rule -> rule.getName()).sorted().collect(Collectors.toList()));
        long length = first.length();

        Files.write(first.toPath(), "changed".getBytes());
        File gone = new File(application.getFilesDir(), "9.s");
        Files.write(gone.toPath(), "old".getBytes());
        Network.getInstance().connect();

        waitUntil(() -> server.getRequestedSounds().size() == 3 && first.length() == length);
        assertEquals(1, (int) server.getRequestedSounds().get(2));
        assertFalse(gone.exists());
        database.close();
    }
}
