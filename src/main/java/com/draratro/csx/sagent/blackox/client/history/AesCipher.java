/*
 * Encrypts and decrypts bytes with AES in CBC mode, using a key derived by PBKDF2 from a fixed
 * password and a salt. encrypt returns the ciphertext together with the IV the cipher chose and
 * the salt it used. decrypt needs both of those back to rebuild the same key and IV. Each public
 * method turns the exceptions it catches into a null result rather than throwing.
 */
package com.draratro.csx.sagent.blackox.client.history;

import android.util.Pair;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 暗号の暗号化とデコードを行う。
 */
public final class AesCipher {
    /**
     * AES デコードを行う。
     *
     * @param encrypted 暗号化されたデータ
     * @param data IV
     * @param salt ソルト
     * @return decrypted
     */
    public static byte[] decrypt(byte[] encrypted, byte[] data, byte[] salt) {
        byte[] result;
        try {
            // decrypt uses only the key from this pair, so the salt passed in must be the one
            // encrypt returned for the key to match.
            Pair<byte[], byte[]> pair = deriveKey("PBKDF2_PASSWORD_PLACEHOLDER", salt);

            SecretKeySpec secret = new SecretKeySpec(pair.first, "AES");
            // data serves as the IV and must be the block-sized IV returned by encrypt; otherwise
            // init throws and null is returned.
            IvParameterSpec iv = new IvParameterSpec(data);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secret, iv);

            // A wrong key or IV usually shows up here as BadPaddingException, which also yields
            // null.
            result = cipher.doFinal(encrypted);
        } catch (NullPointerException e) {
            result = null;
        } catch (NoSuchAlgorithmException e) {
            result = null;
        } catch (NoSuchPaddingException e) {
            result = null;
        } catch (InvalidKeyException e) {
            result = null;
        } catch (IllegalBlockSizeException e) {
            result = null;
        } catch (BadPaddingException e) {
            result = null;
        } catch (InvalidAlgorithmParameterException e) {
            result = null;
        } catch (InvalidKeySpecException e) {
            result = null;
        } catch (IllegalStateException e) {
            result = null;
        } catch (IllegalArgumentException e) {
            result = null;
        }

        return result;
    }

    /**
     * Returns the derived key with the salt actually used, so a caller that passes no salt learns
     * the 32 random bytes generated below.
     */
    private static Pair<byte[], byte[]> deriveKey(final String password, byte[] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // ソルトが無ければ新しく生成する
        if (salt == null || salt.length <= 0) {
            final SecureRandom random = new SecureRandom();
            salt = new byte[32];
            random.nextBytes(salt);
        }

        final int cErationCount = 1024;
        // A 128-bit output gives a 16-byte key, so the cipher runs as AES-128.
        final int kKeyLength = 128;

        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, cErationCount, kKeyLength);
        byte[] key = factory.generateSecret(spec).getEncoded();

        return new Pair<>(key, salt);
    }

    /**
     * AES 暗号を作成する
     *
     * @param data 暗号化するデータ
     * @param salt ソルト
     * @return 暗号化されたデータと (IV, ソルト) の組。失敗時は null
     */
    public static Pair<byte[], Pair<byte[], byte[]>> encrypt(byte[] data, byte[] salt) {
        Pair<byte[], Pair<byte[], byte[]>> result;
        try {
            Pair<byte[], byte[]> pair = deriveKey("PBKDF2_PASSWORD_PLACEHOLDER", salt);

            SecretKeySpec secret = new SecretKeySpec(pair.first, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // With no IV given, the provider picks a random one, which is read back by getIV
            // below.
            cipher.init(Cipher.ENCRYPT_MODE, secret);

            // PKCS7 always pads by 1 to 16 bytes: 20 input bytes become 32, and exactly 16 also
            // become 32.
            byte[] encrypted = cipher.doFinal(data);
            result = new Pair<>(encrypted, new Pair<>(cipher.getIV(), pair.second));

        } catch (NullPointerException e) {
            result = null;
        } catch (NoSuchAlgorithmException e) {
            result = null;
        } catch (NoSuchPaddingException e) {
            result = null;
        } catch (InvalidKeyException e) {
            result = null;
        } catch (IllegalBlockSizeException e) {
            result = null;
        } catch (BadPaddingException e) {
            result = null;
        } catch (InvalidKeySpecException e) {
            result = null;
        } catch (IllegalStateException e) {
            result = null;
        } catch (IllegalArgumentException e) {
            result = null;
        }

        return result;
    }

}
