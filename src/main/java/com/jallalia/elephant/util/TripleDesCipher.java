/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using one key per
 * instance. create picks the key, then the private constructor builds one encrypting Cipher and
 * one decrypting Cipher from that key and a fixed IV. encode and decode reuse those two Cipher
 * objects on every call. encode turns the cipher bytes into text with hexCodec, while decode turns
 * text back into bytes with base64Codec before decrypting.
 */
package com.jallalia.elephant.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import com.codec.BytesEncoder;
import com.codec.TextDecoder;

/**
 * 3DES加解密工具类（DESede/CBC/PKCS5Padding）
 */

public class TripleDesCipher {
    /**
     * 默认密钥
     */
    private static String defaultKey = "REPLACE_WITH_DEFAULT_KEY_OF_24_CHARS";

    /**
     * 次要密钥
     */
    public static String secondaryKey = "REPLACE_WITH_SECONDARY_KEY";

    /**
     * 将加密后的字节编码为文本
     */
    private BytesEncoder hexCodec = new BytesEncoder();

    /**
     * 将密文文本解码为字节
     */
    private TextDecoder base64Codec = new TextDecoder();

    /**
     * 用于初始化向量
     */
    private static String ivSeed = "cryptpwd";

    /**
     * 加密
     */
    private Cipher encryptCipher;

    /**
     * 解密
     */
    private Cipher decryptCipher;

    /**
     * Private, so code outside the class gets every instance from create with a key.
     */
    private TripleDesCipher() {
    }

    /**
     * 私有构造方法
     *
     * @param key 密钥
     */
    private TripleDesCipher(String key) {
        SecureRandom sr = new SecureRandom();
        try {
            // key.getBytes() uses the platform default charset, so a 24-character non-ASCII key
            // can produce more than 24 bytes. DESedeKeySpec keeps the first 24 bytes and throws
            // InvalidKeyException if there are fewer.
            DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
            this.encryptCipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            // The IV is the eight bytes of ivSeed, which matches the 8-byte DESede block that CBC
            // needs. Both ciphers get the same IV, so decode reverses encode.
            IvParameterSpec paramSpec = new IvParameterSpec(ivSeed.getBytes());
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec, sr);
            this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec, sr);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 未传入密钥或密钥不足24个字符时使用默认密钥
     */
    public static TripleDesCipher create(String... key) {
        // Only key[0] is checked, and any further arguments are ignored. For example, create() and
        // create("short") both use defaultKey, while a 30-character key is passed on and
        // DESedeKeySpec keeps its first 24 bytes. The length check counts characters, not bytes.
        key = key == null || key.length == 0 || key[0] == null || key[0].length() < 24 ? new String[]{defaultKey} : key;
        return new TripleDesCipher(key[0]);
    }

    /**
     * 加密
     *
     * @param raw 明文，null 按空串处理
     * @return 编码后的密文
     */
    public synchronized String encode(String raw) {
        byte[] bytes = null;
        try {
            // doFinal finishes this message and resets the cipher to its initialised state, which
            // lets the same Cipher serve the next call. The synchronized method keeps threads from
            // interleaving on that shared object. A null raw encrypts the empty string, which
            // PKCS5 padding still turns into one full 8-byte block.
            bytes = encryptCipher.doFinal((raw == null ? "" : raw).getBytes("utf-8"));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If doFinal threw, bytes is still null when it is handed to the encoder.
        return hexCodec.encode(bytes);
    }

    /**
     * 解密
     *
     * @param secret 密文
     * @return 明文，失败时为 null
     */
    public synchronized String decode(String secret) {
        // Blank input, including input of only spaces, returns the empty string before any
        // decoding. So an empty result cannot tell blank input apart from an encrypted empty
        // string.
        if (secret == null || "".equals(secret.trim())) {// 判断原字符串是否为空
            return "";
        }
        String result = null;
        try {
            // Decryption runs on the input as given; only the blank check uses the trimmed form.
            byte[] textBytes = decryptCipher.doFinal(base64Codec.decode(secret));
            final String JIAMI_CODE = "UTF-8";
            result = new String(textBytes, JIAMI_CODE);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // result stays null when decoding or decryption throws, for example a BadPaddingException
        // after decrypting with a different key.
        return result;
    }
}
