/*
 * Chooses the release or test backend by writing base URLs, keys and the TCP host into shared
 * static fields of DupiHttpClient, this class and the environment type. init selects release, then
 * lets two system properties override the HTTP base URL and the TCP host and port.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.network.TCPHostInfo;

public class ServerEnvironment {

    //服务器环境标记
    public static int currentEnv;

    public static void init(Context context) {
        // Must run first: the override below copies the app keys from the tcpHostInfo set here.
        setEnvironment(1);
        // currentEnv is written only here; setEnvironment leaves it unchanged.
        currentEnv = 1;
        // On this machine, the settings xdp.api (HTTP base URL) and xdp.im (IM host:port), as system properties,
        // point the app at the stand-in server of stubs/server; the addresses above stay as they are.
        String api = System.getProperty("xdp.api"), im = System.getProperty("xdp.im");
        if (api != null) {
            DupiHttpClient.baseUrl = api;
        }
        if (im != null) {
            // The value needs a colon followed by a decimal port; the host is everything before
            // the last colon, so "box:9000" gives host "box" and port 9000, passed as both of the
            // first two arguments.
            String host = im.substring(0, im.lastIndexOf(':'));
            tcpHostInfo = new TCPHostInfo(host, host, Integer.parseInt(im.substring(im.lastIndexOf(':') + 1)), false,
                    tcpHostInfo.appKey, tcpHostInfo.appAuthKey);
        }
    }

    // 1 为正式环境，其余均为测试环境
    public static void setEnvironment(int env) {
        // Any value other than 1 selects the test settings.
        switch (env) {
            case 1:
                DupiHttpClient.baseUrl = "https://api.service.example/";
                DupiHttpClient.secretKey = "<RELEASE_SECRET_KEY>";
                DupiHttpClient.releaseUrl = "<RELEASE_SECRET_2>";
                DupiHttpClient.gatewayUrl = "<RELEASE_SECRET_3>";

                tcpHostInfo = new TCPHostInfo("203.0.113.10",
                        "sapi.service.example", 8080, false, "<RELEASE_TCP_KEY_1>",
                        "<RELEASE_TCP_KEY_2>");

                EnvType.INSTANCE.setEnvironment(AppEnvironment.RELEASE);
                break;
            default:
                DupiHttpClient.baseUrl = "http://test.service.example/";
                DupiHttpClient.secretKey = "<TEST_SECRET_KEY>";
                DupiHttpClient.releaseUrl = "<TEST_SECRET_2>";
                DupiHttpClient.gatewayUrl = "<TEST_SECRET_3>";

                tcpHostInfo = new TCPHostInfo("203.0.113.20", "203.0.113.20",
                        4321, false, "<TEST_TCP_KEY_1>",
                        "<TEST_TCP_KEY_2>");
                EnvType.INSTANCE.setEnvironment(AppEnvironment.TEST);
                break;
        }

    }

    public static TCPHostInfo tcpHostInfo;

}
