package app.agc;

/** Options the default AGConnect instance is initialized with. */
public class AgcOptions extends AgcConfig {
}
