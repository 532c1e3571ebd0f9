/*
 * Builds a request signature: the non-empty parameters, sorted by key, are concatenated as
 * key+value pairs, the secret key is appended twice, and the result is hashed to uppercase MD5
 * hex.
 */
package app.media2;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 签名相关的处理
 */
public class SignUtils {
    public static String md5Hex(String content) {
            char[] hexDigits={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
            byte[] bytes = null;
            try {
                bytes = content.getBytes("utf-8");
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(bytes);
                bytes = md.digest();
                int j = bytes.length;
                char[] chars = new char[j * 2];
                int index = 0;
                for (byte b : bytes) {
                    // Each byte becomes two hex digits, high nibble first: 0x3C gives '3','C', so
                    // a 16-byte digest gives 32 characters; masking after the shift keeps negative
                    // bytes correct.
                    chars[index++] = hexDigits[b >>> 4 & 0xf];
                    chars[index++] = hexDigits[b & 0xf];
                }
                return  new String(chars).toUpperCase();
            } catch (Exception  e) {
                e.printStackTrace();
            }
            // null if content is null or hashing fails.
            return  null;
    }

    public static String signParams(HashMap<String,String> params, String key){
        // null when params is null.
        String signstring = signString(params,key);
        if(signstring!=null){
            return  md5Hex(signstring);
        }
        return null;
    }

    public static SortedMap<String,String> sortParams(Map<String,String> keyValue){
        if(keyValue==null) {
            return null;
        }
        // TreeMap orders keys by String natural order, which is case-sensitive, so uppercase keys
        // sort before lowercase ones.
        SortedMap<String, String> result = new TreeMap<String,String>();
        List<String> keys = new ArrayList<>(keyValue.keySet());

        String key = "";
        for ( int i=0;i<keys.size();i++) {
            key = keys.get(i);
            Object value = keyValue.get(key);
            // Null and empty values are dropped, so they never enter the signature.
            if (null == value || "".equals(value)) {
               continue;
            } else {
                result.put(key, value.toString());
            }
        }
        return result;
    }

    public static String signString(HashMap<String,String> params, String key) {
        SortedMap<String,String> sortedParams = sortParams(params);
        if (sortedParams == null) {
            return null;
        }
        StringBuffer sbuffer = new StringBuffer();
        for (Map.Entry<String,String> e:sortedParams.entrySet()) {
            sbuffer.append(e.getKey() + e.getValue());
        }

        // {b=2, a=1, c=""} with key k gives "a1b2kk"; a null or empty key adds nothing.
        if (key != null && !"".equals(key)) {
            sbuffer.append(key).append(key);
        }
        return sbuffer.toString();
    }
}
