/*
 * Loads a legacy serialized MessageChains file and converts it to a ChatList with the application
 * context, returning null when nothing could be loaded.
 */
package ru.zenrenix.www.Storage.DriverMessage;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.consts.IBroadcast;
import ru.zenrenix.www.utils.Utils;

@Deprecated
public class DrvMessages implements IBroadcast {

    public static ChatList loadOldSerializableFile(String fileName) {
        MessageChains oldChainList = (MessageChains) Utils.loadFileBySerializable(fileName);
        if (oldChainList != null) {
            return ChatList.Companion.convert(Core.getApplication(), oldChainList);
        }
        return null;
    }

}
