/*
 * Checks the news flow under Robolectric. It builds NewsActivity and waits until the list adapter
 * holds the two items sent from the server. It checks the second row's title, taps that row, and
 * builds the detail activity from the intent the tap recorded. It then waits for the detail text
 * to load and checks the text and date. Finally it confirms that the news broadcast was addressed
 * to this app's package.
 */
package ru.zenrenix.www.news;

import static org.junit.Assert.assertEquals;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zenrenix.www.R;
import ru.zenrenix.www.news.presentation.NewsActivity;
import ru.zenrenix.www.newsdetail.presentation.NewsDetailActivity;

/**
 * News the stand-in sends after the login fill the news list; a tap opens the detail screen,
 * which fetches the text from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFromServerTest extends LoggedInTest {

    @Test
    public void newsFromTheServerOpenInTheDetailScreen() throws Exception {
        NewsActivity newsActivity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = newsActivity.findViewById(R.id.recyclerview);
        // The items arrive asynchronously, so waitUntil polls until the adapter count reaches 2;
        // reading rows earlier would see an empty list.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out views on its own. Measuring and laying out at 480x800 makes
        // the RecyclerView bind view holders; without it findViewHolderForAdapterPosition returns
        // null.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_title);
        assertEquals("Winter tariffs", title.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Under Robolectric the click does not start the activity; the intent is only recorded, so
        // the detail screen is built by hand from it.
        Intent detail = shadowOf(newsActivity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        NewsDetailActivity detailActivity = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        TextView text = detailActivity.findViewById(R.id.text_news);
        // The detail text is fetched after setup, so wait until it is non-empty before comparing
        // it.
        waitUntil(() -> text.getText().length() > 0);
        assertEquals("From January the night tariff starts at 22:00.", text.getText().toString());
        assertEquals("01.01.2026 00:00", ((TextView) detailActivity.findViewById(R.id.text_date)).getText().toString());

        // Only this app's receivers get the login's news.
        assertEquals(application.getPackageName(), shadowOf(application).getBroadcastIntents().stream()
                .filter(intent -> "BROADCAST_NEWS_ACTION".equals(intent.getAction())).findFirst().get().getPackage());
    }
}
