package app.task;

import android.content.Intent;

import app.component.SignedNotificationGuard;

/** Turns an incoming intent into an {@link Action}, and an action into the task that handles it. */
public interface CommandParser {
    Action parseCommand(Intent intent);

    Task createMessage(Action action);

    SignedNotificationGuard createTask(Action action);
}
