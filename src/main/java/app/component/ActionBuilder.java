package app.component;

import app.task.Action;
import app.task.Task;

/** Picks the task for a command: outgoing ones go to the push service, incoming ones to their handler. */
public final class ActionBuilder {
    /** The task that sends an outgoing command to the push service. */
    public static Task buildMessage(Action action) {
        return action == null ? null : new CommandSender(action);
    }

    /** The task that handles an incoming command, or null for a command that needs none. */
    public static SignedNotificationGuard buildTask(Action action) {
        switch (action.getRequestCode()) {
            case 1:
            case 2:
                return new TagAliasResultHandler(action);
            case 3:
                return new RequestResultHandler(action);
            case 4:
                return new NotificationMessageHandler(action);
            case 5:
                return new LaunchActionHandler(action);
            case 20:
                return new NotificationCheckHandler(action);
            default:
                return null;
        }
    }
}
