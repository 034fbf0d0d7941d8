/*
 * Stores settings in a named libGDX Preferences file. Booleans go directly under their key.
 * Secured ints take three entries, the key plus q, w and e, holding a scaled value, a save time
 * and a signature from sign. Loading recomputes the signature and, on mismatch, writes and returns
 * the default. Each save flushes.
 */
package app.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class PrefsStore implements Signer {
    private Preferences prefs;
    private String intKeySuffix = "q";
    private String longKeySuffix = "w";
    private String stringKeySuffix = "e";
    private Signer hasher;

    public PrefsStore(String name) {
        prefs = Gdx.app.getPreferences(name);
        // Loads and saves call sign through hasher, so they use this class's own sign.
        hasher = this;
    }

    /**
     * Hex of the MD5 digest read as an unsigned BigInteger, so leading zeros are dropped. Null
     * input, or a missing MD5 algorithm, gives null.
     */
    public static String hash(String value) {
        if (value == null)
            return null;

        String hashtext = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");

            m.update(value.getBytes(), 0, value.length());
            BigInteger i = new BigInteger(1, m.digest());
            hashtext = i.toString(16);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hashtext;

    }

    // Returns the stored value if its signature still matches, otherwise stores and returns the default.
    public int loadSecuredInt(String key, int def) {

        String intKey = key + intKeySuffix;
        String longKey = key + longKeySuffix;
        String stringKey = key + stringKeySuffix;

        int stored = prefs.getInteger(intKey);
        long time = prefs.getLong(longKey);
        String hash = prefs.getString(stringKey);

        // The signature covers the scaled stored value, and the division by 17 undoes the
        // multiplication in saveSigned.
        if (hasher.sign(stored, time).equals(hash)) {
            return stored / 17;
        } else {
            saveSecuredInt(key, def);
            return def;
        }

    }

    @Override
    public String sign(int value, long time) {
        // The sum is computed as a long. E.g. value 34 and time 1000 hash the string "-1233089".
        return hash(String.valueOf(value + time - 1234123));
    }

    // Stores the value scaled by 17 together with a timestamp and a hash over both.
    private void saveSigned(String key, int value) {
        String intKey = key + intKeySuffix;
        String longKey = key + longKeySuffix;
        String stringKey = key + stringKeySuffix;

        // The product wraps past Integer.MAX_VALUE, so values beyond Integer.MAX_VALUE / 17 do not
        // load back unchanged.
        value *= 17;
        // The current time in milliseconds, so each save gives a new signature even for the same
        // value.
        long time = new Date().getTime();
        String hash = hasher.sign(value, time);

        prefs.putInteger(intKey, value);
        prefs.putLong(longKey, time);
        prefs.putString(stringKey, hash);

        prefs.flush();

    }

    public boolean loadBoolean(String key, boolean def) {
        boolean val = prefs.getBoolean(key, def);
        return val;
    }

    public void saveSecuredInt(String key, int val) {
        saveSigned(key, val);
    }


    public void saveBoolean(String key, boolean val) {
        prefs.putBoolean(key, val);
        prefs.flush();
    }
}
