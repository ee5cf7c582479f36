/*
 * Reads run from a typed getter through read, which looks up the entry under the hashed key,
 * splits off the IV and decrypts. Missing or unreadable entries come back as null, and each getter
 * then returns its default. Writes go through an Editor from edit(): each put hashes the key and
 * encrypts the value's string form into one SharedPreferences.Editor, and nothing is stored until
 * commit. The AES key and the SecureRandom are made once per instance and shared by every read and
 * write.
 */
package com.norvolio.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's SharedPreferences with neither keys nor values in plain text. A key is stored as its
 * SHA-256 in hex; a value as AES-GCM ciphertext, its random IV in front, in Base64. The AES key
 * comes from the package name and ANDROID_ID. A value that can't be read gives the default.
 */
public class SecurePreferences
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static final String FILE_NAME = "settings";
    /**
     * GCM authenticates what it decrypts, so a changed or foreign value fails in doFinal instead
     * of decrypting to wrong text.
     */
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Also the offset where the ciphertext begins in a stored value.
     */
    private static final int IV_LENGTH = 12;
    /**
     * The tag adds 16 bytes to each ciphertext. For "true": 4 + 16 = 20 bytes, plus the 12-byte IV
     * = 32 bytes, which Base64 turns into 44 characters.
     */
    private static final int TAG_BITS = 128;

    private final SharedPreferences preferences;
    private final SecretKeySpec secretKey;
    private final SecureRandom random = new SecureRandom();

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    public SecurePreferences(Context context)
    {
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Keeps the first 16 of the 32 digest bytes, an AES-128 key. The same package and
        // ANDROID_ID give the same key on every start, so stored values can be read after a
        // restart.
        this.secretKey = new SecretKeySpec(Arrays.copyOf(sha256(context.getPackageName() + androidId), 16), "AES");
    }

    //---------------------------------------------
    // READING
    //---------------------------------------------

    public boolean getBoolean(String key, boolean defValue)
    {
        String value = read(key);
        // parseBoolean gives false for any text other than "true", ignoring case.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defValue)
    {
        String value = read(key);
        try
        {
            // Text that is not a whole number in int range throws and falls back to the default
            // below.
            return value == null ? defValue : Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            return defValue;
        }
    }

    private String read(String key)
    {
        // The entry name is the SHA-256 hex of the caller's key, so the caller's keys never appear
        // in the file.
        String stored = preferences.getString(hash(key), null);
        if (stored == null)
        {
            return null;
        }
        try
        {
            // Bad Base64 throws IllegalArgumentException, which the catch below turns into null.
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is the first 12 bytes. Data shorter than that makes GCMParameterSpec throw
            // IllegalArgumentException.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            // The rest is ciphertext plus tag, and doFinal checks the tag before giving back the
            // UTF-8 text.
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException | IllegalArgumentException e)
        {
            // Null lets each getter choose its own default.
            return null;
        }
    }

    //---------------------------------------------
    // WRITING
    //---------------------------------------------

    public Editor edit()
    {
        return new Editor();
    }

    public class Editor
    {
        /**
         * Made when the Editor is constructed, so each edit() call batches its own puts until
         * commit.
         */
        private final SharedPreferences.Editor editor = preferences.edit();

        public Editor putBoolean(String key, boolean value)
        {
            editor.putString(hash(key), encrypt(String.valueOf(value)));
            return this;
        }

        public Editor putInt(String key, int value)
        {
            editor.putString(hash(key), encrypt(String.valueOf(value)));
            return this;
        }

        public boolean commit()
        {
            // Writes synchronously and returns whether the write succeeded.
            return editor.commit();
        }
    }

    private String encrypt(String value)
    {
        try
        {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV for every value: GCM must never reuse an IV with one key, and the same
            // value written twice is stored as different text.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // copyOf puts the IV in front and leaves room after it, which the next line fills with
            // the sealed bytes.
            byte[] data = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, data, IV_LENGTH, sealed.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
        catch (GeneralSecurityException e)
        {
            // A failed write throws, where a failed read quietly gives the default.
            throw new IllegalStateException(e);
        }
    }

    //---------------------------------------------
    // HASHING
    //---------------------------------------------

    private static String hash(String key)
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(key))
        {
            // %02x writes two lowercase hex digits per byte, negative bytes included, so the 32
            // digest bytes become 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] sha256(String text)
    {
        try
        {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
