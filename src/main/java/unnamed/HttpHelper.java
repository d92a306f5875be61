/*
 * Sends HTTP requests and hands their JSON replies to a single listener on the main thread. get
 * runs an HttpURLConnection on a new thread and parses the reply itself. post and postMultipart
 * build an OkHttp client on each call and enqueue the request; PostCallback or
 * MultipartPostCallback then takes the reply and posts success or failure tasks to the main
 * looper. Both paths remove null-valued keys before delivery, and outcomes reach callers through
 * listener.onResult. initialize must run before any reply arrives, because the Handlers are built
 * from appContext.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class HttpHelper {
  public Marker marker;
	/**
	 * Built only while it is still empty, so the first call to initialize fixes its value for the
	 * rest of the process.
	 */
	public static String userAgent = "";
	
	public interface Marker {
		
	}
	
	public interface ResultCallback2 {
		public void onResult(Object result, RequestError error);
	}
	
	/**
	 * Gets either a JSONObject with a null error, or a null result with a RequestError; when it is
	 * null, outcomes are dropped silently.
	 */
	public ResultCallback2 listener;
	
	/**
	 * Builds a user agent of the form "Android:<release>;<maker> <model>;AppVersion:<name>" and
	 * appends ";UserId:<uid>" when user info exists. If no user info exists on the first call, the
	 * id is never added, because later calls skip the build.
	 */
	@SuppressWarnings("rawtypes")
  public static void initialize(Context context) {
		appContext = context;
		if (userAgent.equals("")) {
		  String string = "Android:" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + " " + Build.MODEL + ";"; 
		  string += "AppVersion:" + AppInfo.getVersionName(context);
		  Object object = UserUtils.INSTANCE.getUserInfo();
		  if (object != null) {
        string += ";UserId:" + UserUtils.INSTANCE.getUserInfo().getUid();
		  }
		  userAgent = string;
		}
	}
	
	/**
	 * This is an inner class, so it is created through an instance, as helper.new
	 * RequestError(...). It extends Error, not Exception, and code stays 0 when built from a
	 * throwable.
	 */
	public class RequestError extends Error {
	  public int code = 0;
	  public Object data;
	  
    public RequestError(String detailMessage, int code, Object data) {
      super(detailMessage);
      this.code = code;
      this.data = data;
    }
    
		public RequestError(Throwable throwable) {
			super(throwable);
		}
	}
	
	public static String getUserAgent() {
	  return userAgent;
	}
	
	/**
	 * Disconnects on its own thread so the caller never waits. OkHttp calls made by post and
	 * postMultipart are not stored in these fields, so this does not stop them.
	 */
	public void cancelRequests() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        if (postConnection != null) {
          postConnection.disconnect();
          postConnection = null;
        }
        // Read into a local so that a concurrent reassignment between the null check and
        // disconnect cannot cause a null dereference.
        HttpURLConnection connection = getConnection;
        if (connection != null) {
          connection.disconnect();
          getConnection = null;
        }
      }
    }).start();
	}
	
  /**
   * These static bridges let the callback classes reach deliverError and stripNulls through a
   * helper instance.
   */
  public static void reportError(HttpHelper net, Exception e) {
    net.deliverError(e);
  }
  public static void cleanResult(HttpHelper net, Object object) {
    net.stripNulls(object);
  }

	/**
	 * Written from worker threads and read by cancelRequests. Only the latest get is held, so an
	 * earlier get still in flight cannot be cancelled here.
	 */
	public HttpURLConnection
	  postConnection,
	  getConnection;
	
	/**
	 * Posts to the main looper so the listener runs on the UI thread whatever thread raised the
	 * error. appContext must already be set by initialize.
	 */
	public final void deliverError(final Exception e) {
		Handler handler = new Handler(appContext.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onResult(null, new RequestError(e));
				}
			}
		});
	}
	
	public static Context appContext;
	
	/**
	 * Walks objects and arrays to any depth and removes object keys whose value is JSON null. Keys
	 * are gathered first and removed after the loop, so the key iterator is never changed while in
	 * use. Null elements inside arrays are kept; only objects inside them are cleaned. Example:
	 * {"a":null,"b":{"c":null,"d":1},"e":[null,{"f":null}]} becomes {"b":{"d":1},"e":[null,{}]}.
	 */
	public final void stripNulls(Object object) {
		if (object instanceof JSONObject) {
			JSONObject json = (JSONObject) object;
			Iterator<String> keys = json.keys();
			Set<String> keysToDelete = new HashSet<String>();
			while (keys.hasNext()) {
				String key = keys.next();
				if (json.isNull(key)) {
					keysToDelete.add(key);
				} else {
					Object value = json.opt(key);
					stripNulls(value);
				}
			}
			for (String key : keysToDelete) {
				json.remove(key);
			}
		} else if (object instanceof JSONArray) {
			JSONArray array = (JSONArray) object;
			int length = array.length();
			for (int i = 0; i < length; i++) {
				Object o = array.opt(i);
				stripNulls(o);
			}
		}
	}

  /**
   * param must be non-null. Keys are appended as given and values are encoded with UrlCodec; an
   * empty map leaves url unchanged. Example: {"page":2} gives url + "?page=2". With more entries,
   * their order follows the map's iteration order.
   */
  public void get(String url, Map<String, Object> param, final Class type) {
    StringBuilder paramBuilder = new StringBuilder();
    for (Map.Entry<String, Object> entry : param.entrySet()) {
      paramBuilder.append(entry.getKey() + "=" + UrlCodec.encode(String.valueOf(entry.getValue())));
      paramBuilder.append("&");
    }
    // Drops the trailing "&" left by the loop.
    if (paramBuilder.length() > 0) {
      paramBuilder.deleteCharAt(paramBuilder.length() - 1);
    }
    if (param.size() != 0) {
      url += "?" + paramBuilder.toString();
    }
    
    final String fullUrl = url;
    // Each call runs on a fresh thread. parseResponse delivers the reply, and any exception thrown
    // here, such as a malformed URL or a failed connect, goes to reportError.
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        try {
          URL url = new URL(fullUrl);
          HttpURLConnection connection;
          if (url.getProtocol().toLowerCase().equals("https")) {
            connection = (HttpsURLConnection) url.openConnection();
          } else {
            connection = (HttpURLConnection) url.openConnection();
          }
          getConnection = connection;
          connection.setRequestMethod("GET");
          connection.addRequestProperty("User-Agent", getUserAgent());
          connection.addRequestProperty("Referer", "http://www.webapp.example");
          // A 10-second connect or read timeout surfaces as an exception that parseResponse passes
          // to deliverError.
          connection.setConnectTimeout(10000);
          connection.setReadTimeout(10000);
          parseResponse(connection, type);
          connection.disconnect();
        } catch (Exception e) {
          reportError(HttpHelper.this, e);
        }
      }
    };
    Thread thread = new Thread(runnable);
    thread.start();
  }
	
	/**
	 * Carries a non-200 status as "http code:<n>". It is an inner class, created as helper.new
	 * HttpCodeException(...).
	 */
	public class HttpCodeException extends Exception {
	  public HttpCodeException(String detailMessage) {
	    super(detailMessage);
    }
	}
	
  /**
   * Sends params as a url-encoded form and returns at once; PostCallback takes the reply. params
   * must hold "timestamp" whose text parses as a long. Otherwise a NullPointerException or
   * NumberFormatException is thrown on the caller's thread, before the call is enqueued.
   */
  @SuppressWarnings("rawtypes")
  public void post(final String url, Map<String, Object> params, Class type, boolean signed) {
    // A new client is built on every call, with 10-second read, write and connect timeouts.
    OkHttpClient.Builder netBuilder = new OkHttpClient.Builder();
    netBuilder.readTimeout(10L, TimeUnit.SECONDS);
    netBuilder.writeTimeout(10L, TimeUnit.SECONDS);
    netBuilder.connectTimeout(10L, TimeUnit.SECONDS);
    if (url.toLowerCase().equals("https://")) {
      netBuilder.hostnameVerifier(new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    });
    }
    X509TrustManager trustManager;
    SSLSocketFactory sslSocketFactory;
    try {
      // Initialising with a null KeyStore uses the platform's default trust store. If that does
      // not yield exactly one X509TrustManager, an IllegalStateException reaches the caller, since
      // it is not among the caught types. The three checked exceptions are only printed, and the
      // client then keeps OkHttp's default socket factory.
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
      }
      trustManager = (X509TrustManager) trustManagers[0];
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[]{trustManager}, null);
      sslSocketFactory = sslContext.getSocketFactory();
      netBuilder.sslSocketFactory(sslSocketFactory, trustManager);
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    // Every request built by this client passes through RequestInterceptor.
    netBuilder.addInterceptor(new RequestInterceptor());
    
    FormBody.Builder formBuilder = new FormBody.Builder();
    // Entries whose value is null are left out of the form; all others are sent as their
    // toString().
    for (String key : params.keySet()) {
      String value = params.get(key) == null ? null : params.get(key).toString();
      if (value == null) {
        continue;
      }
      formBuilder.add(key, value);
    }
    
    // TimeUtils.format combines the timestamp with DupiHttpClient.releaseUrl to make the
    // Chs-Auth-Token header; a null or empty result is sent as "".
    String timestamp = params.get("timestamp").toString();
    String signStr = TimeUtils.format(Long.valueOf(timestamp).longValue(), DupiHttpClient.releaseUrl);
    if (TextUtils.isEmpty(signStr)) {
      signStr = "";
    }
    
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    requestBuilder.header("User-Agent", userAgent);
    requestBuilder.header("Chs-Auth-Token", signStr);
    requestBuilder.post(formBuilder.build());
    Request request = requestBuilder.build();
    
    // startTime is taken after the request is built, and the callback subtracts it to report
    // elapsed milliseconds.
    long startTime = Calendar.getInstance().getTimeInMillis();
    OkHttpClient client = netBuilder.build();
    // enqueue runs the call on OkHttp's dispatcher threads, so no network work happens on the
    // caller's thread.
    Call call = client.newCall(request);
    call.enqueue(new PostCallback(this, url, startTime, type));
  }
  
  /**
   * Same setup as post, but the body is multipart. Form fields come first, then file parts in
   * list order. fileParts must not be null.
   */
  @SuppressWarnings("rawtypes")
  public void postMultipart(String url, Map<String, Object> params, List<FilePart> fileParts, Class type) {
    OkHttpClient.Builder netBuilder = new OkHttpClient.Builder();
    netBuilder.readTimeout(10L, TimeUnit.SECONDS);
    netBuilder.writeTimeout(10L, TimeUnit.SECONDS);
    netBuilder.connectTimeout(10L, TimeUnit.SECONDS);
    netBuilder.addInterceptor(new RequestInterceptor());
    
    if (url.toLowerCase().equals("https://")) {
      netBuilder.hostnameVerifier(new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    });
    }
    X509TrustManager trustManager;
    SSLSocketFactory sslSocketFactory;
    // This is the same default-trust-store setup as in post, with the same outcomes when it fails.
    try {
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
      }
      trustManager = (X509TrustManager) trustManagers[0];
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[]{trustManager}, null);
      sslSocketFactory = sslContext.getSocketFactory();
      netBuilder.sslSocketFactory(sslSocketFactory, trustManager);
    } catch (KeyStoreException e) {
      e.printStackTrace();
    } catch (KeyManagementException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    MultipartBody.Builder multiBuilder = new MultipartBody.Builder();
    multiBuilder.setType(MultipartBody.FORM);
    // Null-valued params are skipped here as well, and all form fields are added before the file
    // parts.
    for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext();) {
      String key = iterator.next();
      String value = params.get(key) == null ? null : params.get(key).toString();
      if (value == null) {
        continue;
      }
      multiBuilder.addFormDataPart(key, value);
    }
    for (FilePart part : fileParts) {
      multiBuilder.addFormDataPart(part.getName(), part.getFileName(), part.getBody());
    }
    // "timestamp" must be present and numeric here too, or the exception is thrown before anything
    // is sent.
    String timestamp = params.get("timestamp").toString();
    String signStr = TimeUtils.format(Long.valueOf(timestamp).longValue(), DupiHttpClient.releaseUrl);
    if (TextUtils.isEmpty(signStr)) {
      signStr = "";
    }
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    requestBuilder.header("User-Agent", userAgent);
    requestBuilder.header("Chs-Auth-Token", signStr);
    requestBuilder.post(multiBuilder.build());
    Request request = requestBuilder.build();
    
    long startTime = Calendar.getInstance().getTimeInMillis();
    OkHttpClient client = netBuilder.build();
    Call call = client.newCall(request);
    call.enqueue(new MultipartPostCallback(this, url, startTime, type));
  }
  
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void postWithFiles(String url, Map<String, Object> params, Map<String, Object> files, Class type) {
    List<FilePart> fileParts = new ArrayList<FilePart>();
    if (files != null) {
      for (String key : files.keySet()) {
        if (files.get(key) instanceof String) {
          String uriStr = (String) files.get(key);
          Uri uri = Uri.parse(uriStr);
          String path = uri.getPath();
          File file = new File(path);
          if (!file.exists()) {
            continue;
          }
          String fileName = file.getName(); 
          FilePart fileToPost = new FilePart(key, fileName, RequestBody.create(MediaType.parse("image/*"), file));
          fileParts.add(fileToPost);
        } else if (files.get(key) instanceof byte[]) {
          byte[] data = (byte[]) files.get(key);
          // Raw bytes carry no file name, so the map key serves as both the part name and the file
          // name.
          FilePart part = new FilePart(key, key, RequestBody.create(MediaType.parse("image/*"), data));
          fileParts.add(part);
        } else if (files.get(key) instanceof List) {
          // Every file in the list is sent under the same part name. The cast is unchecked, so an
          // element that is not a String throws ClassCastException inside the loop.
          List<String> fileNames = (List<String>) files.get(key);
          for (String name : fileNames) {
            Uri uri = Uri.parse(name);
            String path = uri.getPath();
            File file = new File(path);
            if (!file.exists()) {
              continue;
            }
            String fileName = file.getName(); 
            FilePart fileToPost = new FilePart(key, fileName, RequestBody.create(MediaType.parse("image/*"), file));
            fileParts.add(fileToPost);
          }
        }
      }
    }
    postMultipart(url, params, fileParts, type);
  }

  /**
   * Runs on get's worker thread. Only status 200 is read; other codes become an HttpCodeException.
   * The body lines are joined without their line breaks, then parsed, stripped of nulls and
   * delivered on the main looper. A body that is not a JSON object throws JSONException, which
   * goes to deliverError.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void parseResponse(HttpURLConnection connection, final Class type) {
    try {      
      int responseCode = connection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
        BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line = null;
        StringBuffer sb = new StringBuffer();
        while((line = br.readLine()) != null) {
          sb.append(line);
        }
        br.close();
        String content =  sb.toString();
        Logger2.log(content,  "path is ~ " + connection.getURL().toString() + "\nresponse is ~ ");
        final JSONObject json = new JSONObject(content);
        stripNulls(json);
        Handler handler = new Handler(appContext.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            deliverResult(json, type);
          }
        });
      } else {
      	deliverError(new HttpCodeException("http code:" + responseCode));
      }
    } catch (Exception e1) {
    	deliverError(e1);
    }
  }
	
	/**
	 * Called on the main thread by both request paths. Unlike deliverError and stripNulls it is
	 * not final, so a subclass can override it to use type.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void deliverResult(JSONObject data, Class type) {
    if (listener != null) {
      listener.onResult(data, null);
    }
	}
}
