/*
 * Immutable holder of one long that LongKey.of returns.
 */
package keys;

import apkmanager.stringen.v1.H0b32be7e;

final class LongKeyValue extends LongKey {
  private final long value;

  LongKeyValue(long value) {
    this.value = value;
  }

  @Override public long value() {
    return value;
  }

  @Override public boolean equals(Object o) {
    // Equal to any LongKey with the same value.
    return o == this || o instanceof LongKey && value == ((LongKey) o).value();
  }

  @Override public int hashCode() {
    long x = value;
    // Folds the high 32 bits into the low ones, then XORs a fixed constant.
    return (int) (x ^ (x >>> 32)) ^ 1000003;
  }

  @Override public String toString() {
    return H0b32be7e._se_v1("").intern() + value + H0b32be7e._se_v1("").intern();
  }
}
