package app.util2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {


    public static String decodeBase64(String base64String) {
        String decodedString = "";
        try {
            // Convert the Base64 string to bytes
            byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);

            // Convert bytes to string
             decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Handle any exceptions
            e.printStackTrace();
        }
        return decodedString;
    }
}
