/*
 * Holds one conversation with a single opponent as a list of PersonalMessage in the order added,
 * along with summary fields for the collapsed row: last time and text, unread count and an
 * undelivered flag. Each add refreshes the summary, and each deletion recomputes it from the last
 * message left. Special opponent codes choose the display name, the icon and whether muting
 * applies. The NEWS factory builds a chain with no messages, carrying only a summary.
 */
package ru.zenrenix.www.Storage.DriverMessage;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.News.NewsItem;

public class MessageChain extends ArrayList<PersonalMessage> implements Serializable {

    /**
     * Reserved opponent codes; any other opponent value is shown as the opponent name itself.
     */
    public static final String SYSTEM = "@";
    public static final String DISPETCHER = "0";
    public static final String ALL = "*";

    /**
     * Only reachable through the NEWS factory.
     */
    private static final String NEWS = "№";

    public String opponent;

    // PersonalMessage list to show ------------------------
    boolean hasNew = false;  // содержит ещё непрочитанные
    int hasNewCount = 0;
    boolean hasNotDeliv = false;  // содержит недоставленные
    /**
     * isMute ignores this flag for the dispatcher and system chains.
     */
    public boolean mute = true;

    long lastTimeSec;  // время и текст отображаемые на свернутой ветке
    private String lastTimeStr;
    private String lastText;

    MessageChain(String opponent) {
        this.opponent = opponent;
    }

    public String getTitleRow(Context context) {
        return getOpponentName(context);
    }

    public String getLastText() {
        return lastText;
    }

    public String getLastTimeStr() {
        return lastTimeStr;
    }

    public String getNewCountStr() {
        // Returns an empty string when there is nothing unread, so the row can show no badge.
        return hasNew ? String.valueOf(hasNewCount) : "";
    }

    /**
     * The checks run in order, dispatcher first, and any other opponent is returned as it is.
     */
    public String getOpponentName(Context context) {
        if (isDisp()) {
            return context.getString(R.string.opponent_name_disp);
        } else if (isSystem()) {
            return context.getString(R.string.opponent_name_system);
        } else if (isAll()) {
            return context.getString(R.string.opponent_name_all);
        } else if (isNews()) {
            return context.getString(R.string.news);
        }
        return opponent;
    }

    public int getIconByOpponent() {
        if (isAll()) {
            return R.drawable.ic_all_driver;
        } else if (isDisp()) {
            return R.drawable.ic_disp;
        } else if (isSystem()) {
            return R.drawable.ic_setting_big;
        } else if (isNews()) {
            return R.drawable.ic_news;
        }

        return R.drawable.ic_directions_car_gray_32dp;
    }

    public boolean isSystem() {
        return SYSTEM.equals(opponent);
    }

    public boolean isNews() {
        return NEWS.equals(opponent);
    }

    public boolean isDisp() {
        return DISPETCHER.equals(opponent);
    }

    public boolean isAll() {
        return ALL.equals(opponent);
    }

    public boolean isMute() {
        return !isDisp() && !isSystem() && mute;
    }

    /**
     * For example, newCount 0 gives hasNew false and an empty badge. The text is the header of the
     * last news item, or empty when there is none.
     */
    public static MessageChain NEWS(int newCount, NewsItem lastNewsItem) {
        MessageChain mc = new MessageChain(NEWS);
        mc.hasNew = newCount > 0;
        mc.hasNewCount = newCount;
        mc.lastTimeStr = "";
        mc.lastText = lastNewsItem != null ? lastNewsItem.header : "";
        return mc;
    }

    /**
     * Returns null instead of throwing when the index is size or larger; a negative index still
     * goes to ArrayList and throws.
     */
    @Override
    public PersonalMessage get(int index) {
        if (index < size()) {
            return super.get(index);
        } else {
            return null;
        }
    }

    void addSend(PersonalMessage msg) {
        hasNotDeliv = true;
        add(msg);
    }

    void addIncoming(PersonalMessage message) {
        hasNew = true;
        hasNewCount++;
        add(message);
    }

    /**
     * Overridden so that every path that adds a message, including addSend and addIncoming,
     * updates the summary before the message is stored.
     */
    public boolean add(PersonalMessage msg) {
        lastTimeStr = msg.timeStr;
        lastTimeSec = msg.timeSec;
        lastText = msg.text;
        return super.add(msg);
    }

    /**
     * After each removal the index steps back, so the message that moves into the freed slot is
     * still checked.
     */
    void deleteMsg(boolean all) {
        if (all) {
            clear();
        } else {
            for (int i = 0; i < size(); i++) {
                PersonalMessage msg = get(i);
                if (msg.del) {
                    remove(msg);
                    i--;
                }
            }
        }
        setLastText();
    }

    /**
     * Removes messages older than olderSec seconds measured from now; at now 1000 with olderSec
     * 60, a message at 900 (age 100) is removed and one at 950 (age 50) stays.
     */
    void deleteMsgByTime(long olderSec) {
        for (int i = 0; i < size(); i++) {
            PersonalMessage msg = get(i);
            if (System.currentTimeMillis() / 1000 - msg.timeSec > olderSec) {
                remove(msg);
                i--;
            }
        }
        setLastText();
    }

    /**
     * An empty chain gets a blank time, a zero timestamp and empty text.
     */
    private void setLastText() {
        if (size() > 0) {
            PersonalMessage msg = get(size() - 1);
            lastTimeStr = msg.timeStr;
            lastTimeSec = msg.timeSec;
            lastText = msg.text;
        } else {
            lastTimeStr = "";
            lastTimeSec = 0;
            lastText = "";
        }
    }

}
