/* Stand-in for the HeyTap push SDK's BaseMode: a parsed push-app message that tells its type. */
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
