package unnamed;

import android.content.Context;

import com.ralrelio.component.base.network.TCPHostInfo;

public class ServerEnvironment {

    //服务器环境标记
    public static int currentEnv;

    public static void init(Context context) {
        // init always picks environment 1 and is the only place that sets currentEnv.
        setEnvironment(1);
        currentEnv = 1;
    }

    // 1 为正式环境，其余均为测试环境
    public static void setEnvironment(int env) {
        // Only 1 selects the release settings; any other value, 0 and negatives included, selects
        // test. currentEnv is not changed here.
        switch (env) {
            case 1:
                HttpConfig.baseUrl = "https://api.service.example/";
                HttpConfig.secretKey = "<RELEASE_SECRET_KEY>";
                HttpConfig.releaseUrl = "<RELEASE_SECRET_2>";
                HttpConfig.gatewayUrl = "<RELEASE_SECRET_3>";

                tcpHostInfo = new TCPHostInfo("203.0.113.10",
                        "sapi.service.example", 8080, false, "<RELEASE_TCP_KEY_1>",
                        "<RELEASE_TCP_KEY_2>");

                EnvType.INSTANCE.setEnvironment(AppEnvironment.RELEASE);
                break;
            default:
                HttpConfig.baseUrl = "http://test.service.example/";
                HttpConfig.secretKey = "<TEST_SECRET_KEY>";
                HttpConfig.releaseUrl = "<TEST_SECRET_2>";
                HttpConfig.gatewayUrl = "<TEST_SECRET_3>";

                tcpHostInfo = new TCPHostInfo("203.0.113.20", "203.0.113.20",
                        4321, false, "<TEST_TCP_KEY_1>",
                        "<TEST_TCP_KEY_2>");
                EnvType.INSTANCE.setEnvironment(AppEnvironment.TEST);
                break;
        }

    }

    public static TCPHostInfo tcpHostInfo;

}
