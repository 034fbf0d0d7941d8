/*
 * A single method that turns a value and its save time into a signature string.
 */
package app.settings;

/**
 * Signs a stored int together with the time it was saved, so a changed value no longer matches.
 */
public interface Signer {
    String sign(int value, long time);
}
