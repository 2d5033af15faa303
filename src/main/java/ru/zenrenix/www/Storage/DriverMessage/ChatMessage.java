package ru.zenrenix.www.Storage.DriverMessage;

/** One message of a legacy Chat: a PersonalMessage with its server id, GUID, sender name and state. */
public class ChatMessage extends PersonalMessage {
    public int msgId;
    public String guid;
    public String name;
    private ChatMessageState state;

    public void setState(ChatMessageState state) {
        this.state = state;
    }
}
