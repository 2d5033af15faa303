package ru.zenrenix.www.news;

import static org.junit.Assert.assertEquals;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import dispatchserver.DispatchServer;
import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.news.presentation.NewsActivity;
import ru.zenrenix.www.newsdetail.presentation.NewsDetailActivity;
import ru.zenrenix.www.service.TMService;

/**
 * News the stand-in sends after the login fill the news list; a tap opens the detail screen,
 * which fetches the text from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFromServerTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private DispatchServer server;

    @After
    public void stop() throws Exception {
        Network.getInstance().disconnect();
        server.close();
    }

    @Test
    public void newsFromTheServerOpenInTheDetailScreen() throws Exception {
        server = new DispatchServer(0, Paths.get("stubs/dispatch-server/dispatch-data.txt"));
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("address", "127.0.0.1")
                .putString("port", String.valueOf(server.getPort()))
                .commit();
        Preferences.setLogin("101");
        Preferences.setPassword("secret", false);
        Preferences.setCarId("7");
        Preferences.connect();
        Core.startService();
        Robolectric.buildService(TMService.class, shadowOf(application).getNextStartedService()).create();

        NewsActivity newsActivity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = newsActivity.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_title);
        assertEquals("Winter tariffs", title.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(newsActivity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity detailActivity = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        TextView text = detailActivity.findViewById(R.id.text_news);
        waitUntil(() -> text.getText().length() > 0);
        assertEquals("From January the night tariff starts at 22:00.", text.getText().toString());
        assertEquals("01.01.2026 00:00", ((TextView) detailActivity.findViewById(R.id.text_date)).getText().toString());
    }
}
