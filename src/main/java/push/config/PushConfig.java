/*
 * Holds push settings built from a Builder whose fields use -1 for unset. The private constructor
 * keeps each field's own default when the matching builder value is unset. An empty or missing
 * appId falls back to p0_2.b(context). getDefault sets every value explicitly to the same numbers
 * and flags the fields already default to.
 */
package push.config;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.p0_2;

public class PushConfig {
    private String appId;
    private boolean debug = false;
    private boolean enabled = true;
    private boolean encrypted = false;
    private long expiration = 86400;
    private long interval = 86400;
    private long maxSize = 1048576;

    public static class Builder {
        private String appId = null;
        /**
         * These int flags stay -1 until a setter stores 1 or 0, which lets the constructor tell an
         * unset flag from an explicit false.
         */
        private int debug = -1;
        private int enabled = -1;
        private int encrypted = -1;
        /**
         * The longs also start at -1; setters store any value, including negatives, and the
         * constructor then ignores those.
         */
        private long expiration = -1;
        private long interval = -1;
        private long maxSize = -1;

        public PushConfig build(Context context) {
            return new PushConfig(context, this);
        }

        public Builder setAppId(String value) {
            this.appId = value;
            return this;
        }

        public Builder setDebug(boolean value) {
            this.debug = value ? 1 : 0;
            return this;
        }

        public Builder setEnabled(boolean value) {
            this.enabled = value ? 1 : 0;
            return this;
        }

        public Builder setEncrypted(boolean value) {
            this.encrypted = value ? 1 : 0;
            return this;
        }

        public Builder setExpiration(long value) {
            this.expiration = value;
            return this;
        }

        public Builder setInterval(long value) {
            this.interval = value;
            return this;
        }

        public Builder setMaxSize(long value) {
            this.maxSize = value;
            return this;
        }
    }

    private PushConfig(Context context, Builder builder) {
        // Only an explicit false disables the config; an unset flag (-1) leaves it enabled.
        if (builder.enabled == 0) {
            this.enabled = false;
        } else {
            this.enabled = true;
        }
        this.appId = !TextUtils.isEmpty(builder.appId) ? builder.appId : p0_2.b(context);
        // Field initialisers run before this body, so this.maxSize still holds 1048576 here. Any
        // value above -1 is taken, zero included: setMaxSize(0) gives 0, while setMaxSize(-5)
        // keeps 1048576. Expiration and interval work the same way with 86400.
        this.maxSize = builder.maxSize > -1 ? builder.maxSize : this.maxSize;
        this.expiration = builder.expiration > -1 ? builder.expiration : this.expiration;
        this.interval = builder.interval > -1 ? builder.interval : this.interval;
        // Unlike enabled, an unset debug or encrypted flag resolves to false.
        if (builder.debug == 0) {
            this.debug = false;
        } else if (builder.debug == 1) {
            this.debug = true;
        } else {
            this.debug = false;
        }
        if (builder.encrypted == 0) {
            this.encrypted = false;
        } else if (builder.encrypted == 1) {
            this.encrypted = true;
        } else {
            this.encrypted = false;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static PushConfig getDefault(Context context) {
        return builder().setEnabled(true).setAppId(p0_2.b(context)).setMaxSize(1048576).setDebug(false).setExpiration(86400).setEncrypted(false).setInterval(86400).build(context);
    }

    public long getExpiration() {
        return this.expiration;
    }

    public long getInterval() {
        return this.interval;
    }

    public long getMaxSize() {
        return this.maxSize;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    @Override
    public String toString() {
        return StringDecoder._se_v1("").intern() + this.enabled + StringDecoder._se_v1("").intern() + this.appId + "" + StringDecoder._se_v1("").intern() + this.maxSize + StringDecoder._se_v1("").intern() + this.debug + StringDecoder._se_v1("").intern() + this.encrypted + StringDecoder._se_v1("").intern() + this.expiration + StringDecoder._se_v1("").intern() + this.interval + "";
    }
}
