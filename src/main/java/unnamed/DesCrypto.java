/*
 * Decrypts Base64 DES ciphertext into a trimmed string, using a key that is also given as Base64.
 * decrypt rebuilds the key through buildKey on each call and keeps no state between calls.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES解密
 */
public abstract class DesCrypto {
    /**
     * 解密
     */
    public static String decrypt(String data, String key) throws InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, buildKey(key));
        byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        // Reads the bytes in the platform default charset; trim then drops leading and trailing
        // characters up to U+0020, such as NUL padding.
        return new String(bytes, Charset.defaultCharset()).trim();
    }

    /**
     * 构建密钥
     */
    public static Key buildKey(String key) throws InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException {
        // DESKeySpec uses the first 8 decoded bytes and throws InvalidKeyException when fewer than
        // 8 are present.
        DESKeySpec keySpec = new DESKeySpec(Base64.decode(key, Base64.DEFAULT));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(keySpec);
    }
}
