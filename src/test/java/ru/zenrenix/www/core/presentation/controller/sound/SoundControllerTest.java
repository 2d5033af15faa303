package ru.zenrenix.www.core.presentation.controller.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.news.LoggedInTest;

/** The server's sounds and sound rules, kept by the service's SoundController after each login. */
@RunWith(RobolectricTestRunner.class)
public class SoundControllerTest extends LoggedInTest {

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
