package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpPostUtil {
    private static boolean forceTls = false;

    public static String post(String str, byte[] bArr) {
        URL url = null;
        try {
            url = new URL(str);
        } catch (Throwable th) {
        }
        return postRequest(url, bArr, "application/octet-stream");
    }

    private static String postRequest(URL url, byte[] bArr, String str2) {
        HttpURLConnection httpURLConnection = null;
        try {
            URLConnection openConnection;
            if ("https".equals(url.getProtocol().toLowerCase()) && forceTls) {
                HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").getSocketFactory());
                openConnection = url.openConnection(Proxy.NO_PROXY);
            } else {
                openConnection = url.openConnection();
            }
            httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setRequestProperty("Content-Type", str2);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bArr);
            outputStream.flush();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return String.format("{\"code\":%d}", new Object[]{Integer.valueOf(responseCode)});
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    stringBuilder.append(readLine);
                } else {
                    break;
                }
            }
            inputStream.close();
            outputStream.close();
            return stringBuilder.toString();
        } catch (Throwable th3) {
            return "";
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
