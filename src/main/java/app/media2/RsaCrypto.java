/*
 * RSA with PKCS#1 v1.5 padding under a public key given as Base64 X.509 bytes: rsaEncrypt turns
 * UTF-8 text into Base64 ciphertext, and rsaDecrypt takes Base64 ciphertext back to UTF-8 text.
 * Both return "" on any failure, after printing the stack trace.
 */
package app.media2;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import codec.Base64Compat;

/**
 * RSA 公钥加解密
 */
public class RsaCrypto {
    public static String rsaDecrypt(String data, String keyval) {
        String result = "";
        try {
            String publicKeyStr = keyval;
            byte[] keyBytes = Base64Compat.decode(publicKeyStr);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            // Decryption under the public key only succeeds on data produced with the matching
            // private key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding"); // Java 默认填充方式
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            byte[] dataBytes = data.getBytes("UTF-8");
            byte[] decryptedBytes = cipher.doFinal(Base64Compat.decode(data));
            result =   new String(decryptedBytes,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The name the presenters use for rsaDecrypt.
     */
    public static String decryptByPublicKey(String data, String keyval) {
        return rsaDecrypt(data, keyval);
    }

    public static String rsaEncrypt(String srcData,String keyval){
        String encdata = "";
        try {
            byte[] srcBytes = Base64Compat.decode(keyval);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(srcBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 leaves the key size minus 11 bytes for the message, so a 2048-bit key
            // takes at most 245 UTF-8 bytes; longer text fails and returns "".
            byte[] encByte = cipher.doFinal(srcData.getBytes("UTF-8"));
            encdata = Base64Compat.encode(encByte);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return encdata;
    }
}
