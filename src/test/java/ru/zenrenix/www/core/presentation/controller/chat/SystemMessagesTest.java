package ru.zenrenix.www.core.presentation.controller.chat;

import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.network.chat.ChatNetworkImpl;
import ru.zenrenix.www.news.LoggedInTest;

/**
 * System messages as the chat controller stores them: two in one second, and one the app already
 * holds coming again, leave the handling of the later ones going.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest extends LoggedInTest {

    @Test
    public void twoSystemMessagesInOneSecondAndARepeatAreAllHandled() throws Exception {
        waitUntil(() -> server.getDeliveredChatMessages().contains(901));
        ChatNetworkImpl chat = (ChatNetworkImpl) Network.getInstance().getChatNetwork();
        // On a thread of its own, as the network's reader hands them on.
        Thread reader = new Thread(() -> {
            for (int id : new int[]{951, 952, 951, 953}) {
                chat.receive(Network.Head.CHAT_MESSAGE, systemMessage(id, "Notice " + id));
            }
        });
        reader.start();
        reader.join();

        waitUntil(() -> server.getDeliveredChatMessages().contains(953));
        AppDatabase database = Room.databaseBuilder(application, AppDatabase.class, AppDatabase.NAME)
                .allowMainThreadQueries().build();
        long userId = database.getUserDao().getUser(101).getId();
        assertEquals(3, database.getChatSystemDao().getIncomingMessages(userId).blockingFirst().size());
        database.close();
    }

    /** A CHAT_MESSAGE body from the system: id, type 0, no name, client, order. */
    private static byte[] systemMessage(int id, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(4 + 1 + 4 + 4 + 8 + 4 + bytes.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(id).put((byte) 0).putInt(0).putInt(0).putLong(-1).putInt(bytes.length).put(bytes).array();
    }
}
