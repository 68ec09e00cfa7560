package chat;

/** Handler of a chat message. */
public interface MessageHandler {
}
