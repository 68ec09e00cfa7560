package link;

import android.os.Bundle;

/** Receives the action a clicked span stands for. */
public interface ActionTarget {
    boolean performAction(int action, Bundle arguments);
}
