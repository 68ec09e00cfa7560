package messaging;

/** Callback handed along with a chat message. */
public interface ChatMessageCallback {
}
