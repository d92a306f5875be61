package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件基类，定义事件的类型及公共参数
 */
public abstract class BaseEventRequest
{

	public String appKey = null;
	public xv1 userInfo = null;
	public String cuid = null;
	public String channel = null;
	public String appVersion = null;
	public boolean important = false;
	public xu1 options = null;
	public Context context;
	public long timestamp;
	public int sourceId;

	public int networkType;
	public static String deviceMid;

	public BaseEventRequest(Context context, int sourceId, xu1 options)
	{
		this.context = context;
		// In seconds, not milliseconds.
		this.timestamp = System.currentTimeMillis() / 1000;
		this.sourceId = sourceId;

		channel = tu1.c(context);
		appVersion = iw1.i(context);
		appKey = tu1.a(context);
		if (null != options)
		{
			this.options = options;
			// An option replaces a default only when iw1.c accepts it, while important is always
			// taken from options.
			if (iw1.c(options.a()))
			{
				appKey = options.a();
			}

			if (iw1.c(options.b()))
			{
				channel = options.b();
			}

			if (iw1.c(options.c()))
			{
				appVersion = options.c();
			}
			important = options.d();
		}

		cuid = tu1.b(this.context);
		userInfo = jv1.b(context).a(this.context);
		// Network-detector events send the negated detector code instead of the network type,
		// which sets them apart in "idx".
		networkType = (getEventType() == qw1.NETWORK_DETECTOR) ? -qw1.NETWORK_DETECTOR.a() : iw1.r(context);

		// deviceMid is static, so a resolved value is shared by every later request. When ap1.b
		// rejects it, it is read again, and a value that iw1.c rejects becomes "0".
		if (!ap1.b(deviceMid) && !iw1.c(deviceMid = tu1.d(context)))
		{
			deviceMid = "0";
		}


	}

	public abstract qw1 getEventType();

	public abstract boolean appendExtra(JSONObject jsonObject) throws JSONException;

	public long getTimestamp()
	{
		return timestamp;
	}

	/**
	 * 填充json的基础结构并在最后填充Extra
	 */
	public boolean fillParams(JSONObject json)
	{
		try
		{
			/* append appKey */
			nw1.a(json, "ky", this.appKey);

			json.put("et", getEventType().a());

			if (null != this.userInfo)
			{
				json.put("ui", this.userInfo.b());
				nw1.a(json, "mc", this.userInfo.c());
				int utype = this.userInfo.d();
				json.put("ut", utype);
				if (utype == 0 && iw1.v(context) == 1)
				{
					json.put("ia", 1);
				}
			}

			nw1.a(json, "cui", this.cuid);

			// Session-env events omit version and channel.
			if (getEventType() != qw1.SESSION_ENV)
			{
				nw1.a(json, "av", this.appVersion);
				nw1.a(json, "ch", this.channel);
			}

			if (important)
			{
				json.put("impt", 1);
			}

			nw1.a(json, "mid", deviceMid);
			json.put("cch", "wxop");

			json.put("idx", networkType);
			/* append source id */
			json.put("si", this.sourceId);

			json.put("ts", this.timestamp);

			json.put("dts", iw1.a(context, false));

			// Extras go last, so a subclass can overwrite any base key. Any throw returns false
			// and leaves json partly filled.
			return appendExtra(json);

		} catch (Throwable t)
		{
			return false;
		}
	}

	public xu1 getOptions()
	{
		return this.options;
	}

	public Context getContext()
	{
		return this.context;
	}

	public boolean isImportant()
	{
		return this.important;
	}

	/**
	 * 获取当前事件的JSON格式字符串
	 */
	public String toJsonString()
	{
		try
		{
			JSONObject object = new JSONObject();
			// The result of fillParams is not checked, so a partly filled object is still
			// serialized.
			fillParams(object);
			return object.toString();
		} catch (Throwable t)
		{
			return "";
		}
	}

}
