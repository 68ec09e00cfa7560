/*
 * A clickable text span that, when tapped, puts its int value into a fresh Bundle under a decoded
 * key and hands that Bundle and its action code to the handler.
 */
package link;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import apkmanager.stringen.v1.StringDecoder;

public final class BundleClickSpan extends ClickableSpan {

    private final ActionTarget handler;
    private final int code;
    private final int value;

    public BundleClickSpan(int value, ActionTarget handler, int code) {
        this.value = value;
        this.handler = handler;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        Bundle msg = new Bundle();
        msg.putInt(StringDecoder._se_v1("").intern(), this.value);
        handler.performAction(this.code, msg);
    }
}
