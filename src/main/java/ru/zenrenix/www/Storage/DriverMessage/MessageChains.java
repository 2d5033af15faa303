package ru.zenrenix.www.Storage.DriverMessage;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.Preferences;

public class MessageChains extends ArrayList<MessageChain> implements Serializable {

    /**
     * Linear search by opponent. New chains start muted when new-message notifications are off.
     */
    MessageChain getByOpponentOrCreate(String opponent) {
        for (MessageChain chain : this) {
            if (chain.opponent.equals(opponent)) return chain;
        }
        MessageChain newChain = new MessageChain(opponent);
        newChain.mute = !Preferences.isNotificationNewMessage();
        add(newChain);
        return newChain;
    }

    public int getUnreadMessageCount() {
        int unreadMessageCount = 0;
        for (MessageChain chain : this) {
            unreadMessageCount += chain.hasNewCount;
        }
        return unreadMessageCount;
    }

    /**
     * Sorts in place, newest lastTimeSec first, and returns this so calls can be chained. Fewer
     * than two chains need no work.
     */
    MessageChains sort() {
        if (size() > 1) sortByStartFinish(0, size() - 1);
        return this;
    }

    private void sortByStartFinish(int leftStart, int rightFinish) {
        MessageChain guard;
        int i = leftStart;
        int j = rightFinish;

        // The middle element's value is the pivot; swaps may move that element, but the reference
        // kept here does not change.
        int position = (i + j) / 2;
        guard = get(position);

        //Разделение по барьерному элементу
        do {
            while (sortCompare(get(i), guard) < 0) i++;
            while (sortCompare(get(j), guard) > 0) j--;
            if (i <= j) {
                MessageChain temp = get(i);
                set(i, get(j));
                set(j, temp);
                i++;
                j--;
            }
        } while (i <= j);

        //Продолжение рекурсии
        if (leftStart < j) sortByStartFinish(leftStart, j);
        if (i < rightFinish) sortByStartFinish(i, rightFinish);
    }

    /**
     * Reversed comparison: the larger time sorts first.
     */
    private int sortCompare(MessageChain mc1, MessageChain mc2) {
        if (mc1.lastTimeSec > mc2.lastTimeSec) return -1;
        else if (mc1.lastTimeSec < mc2.lastTimeSec) return 1;
        else return 0;
    }

    /**
     * Marks every outgoing undelivered message in the first chain flagged hasNotDeliv as delivered
     * and returns at once; other flagged chains wait for later calls.
     */
    boolean messageDelivered() {
        // возвращает true если есть недоставленные
        for (MessageChain mChain : this) {
            if (mChain.hasNotDeliv) {
                boolean res = false;
                for (int i = 0; i < mChain.size(); i++) {
                    PersonalMessage msg = mChain.get(i);
                    if (!msg.incoming && !msg.delivered) {
                        msg.delivered = true;
                        mChain.hasNotDeliv = false;
                        res = true;
                    }
                }
                return res;
            }
        }
        return false;
    }

}
