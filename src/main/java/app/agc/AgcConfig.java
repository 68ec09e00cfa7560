package app.agc;

/** The configuration an AGConnect instance is created for; one instance per configuration. */
public class AgcConfig {
}
