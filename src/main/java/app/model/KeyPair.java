/*
 * Immutable key and value pair whose identity depends on the key alone. equals and hashCode both
 * ignore the value, so two pairs with the same key and different values count as equal and land in
 * the same hash bucket.
 */
package app.model;

import apkmanager.stringen.v1.StringDecoder;

public final class KeyPair {

    private String key;
    private String value;

    public KeyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Null keys are equal only to other null keys, and the values are never compared.
        KeyPair other = (KeyPair) obj;
        if (this.key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!this.key.equals(other.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null key hashes to 31; key "a", whose String hash is 97, gives 128.
        int keyHash = 0;
        if (this.key != null) {
            keyHash = this.key.hashCode();
        }
        return 31 + keyHash;
    }

    @Override
    public final String toString() {
        // The key and value are each followed by a quote character, and a closing brace ends the
        // text.
        return StringDecoder._se_v1("").intern() + this.key + '\'' + StringDecoder._se_v1("").intern() + this.value
            + '\'' + '}';
    }
}
