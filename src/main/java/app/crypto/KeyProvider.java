package app.crypto;

/** Holds a key kept in the Android KeyStore. */
public interface KeyProvider {
}
