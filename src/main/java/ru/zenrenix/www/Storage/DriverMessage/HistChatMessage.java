package ru.zenrenix.www.Storage.DriverMessage;

/** One message of an order's chat history (HistMessageList). */
public class HistChatMessage extends PersonalMessage {
}
