/*
 * Builds the common part of a statistics event. The constructor snapshots the app key, channel,
 * version, custom user id, stored user, network type and a process-wide device id, and a
 * StatSpecifyReportedInfo can override the first three. fillParams later writes those values under
 * short JSON keys and then passes the same object to the subclass's appendExtra, whose return
 * becomes its result. Subclasses supply only the event type and the extra fields.
 */
package unnamed;

import android.content.Context;

import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.StatCommonHelper;
import com.tencent.wxop.stat.common.StatStore;
import com.tencent.wxop.stat.common.User;
import com.tencent.wxop.stat.event.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件基类，定义事件的类型及公共参数
 */
public abstract class BaseEventRequest
{

	public String appKey = null;
	public User userInfo = null;
	public String cuid = null;
	public String channel = null;
	public String appVersion = null;
	public boolean important = false;
	public StatSpecifyReportedInfo options = null;
	public Context context;
	public long timestamp;
	public int sourceId;

	public int networkType;
	public static String deviceMid;

	/**
	 * getEventType() is called from this constructor before any subclass field initializers have
	 * run, so a subclass implementation sees its own fields at their default values here.
	 */
	public BaseEventRequest(Context context, int sourceId, StatSpecifyReportedInfo options)
	{
		this.context = context;
		// Stored in seconds: for example 123456 ms becomes 123 after integer division, and that
		// value is what "ts" later carries.
		this.timestamp = System.currentTimeMillis() / 1000;
		this.sourceId = sourceId;

		channel = StatConfig.getInstallChannel(context);
		appVersion = StatCommonHelper.getCurAppVersion(context);
		appKey = StatConfig.getAppKey(context);
		if (null != options)
		{
			this.options = options;
			// An option replaces a default only when isStringValid accepts it, while important is
			// always taken from options.
			if (StatCommonHelper.isStringValid(options.getAppKey()))
			{
				appKey = options.getAppKey();
			}

			if (StatCommonHelper.isStringValid(options.getInstallChannel()))
			{
				channel = options.getInstallChannel();
			}

			if (StatCommonHelper.isStringValid(options.getVersion()))
			{
				appVersion = options.getVersion();
			}
			important = options.isImportant();
		}

		cuid = StatConfig.getCustomUserId(this.context);
		userInfo = StatStore.getInstance(context).getUser(this.context);
		// Network-detector events store the negation of their own event type's value instead of a
		// real network type; other events store whatever getNetworkType returns.
		networkType = (getEventType() == EventType.NETWORK_DETECTOR) ? -EventType.NETWORK_DETECTOR.getValue() : StatCommonHelper.getNetworkType(context);

		// deviceMid is static, so a resolved value is shared by every later request. When
		// isMidValid rejects it, it is read again, and a value that isStringValid rejects becomes "0".
		if (!StatCommonHelper.isMidValid(deviceMid) && !StatCommonHelper.isStringValid(deviceMid = StatConfig.getLocalMidOnly(context)))
		{
			deviceMid = "0";
		}


	}

	public abstract EventType getEventType();

	/**
	 * Called last by fillParams on an object that already holds the common keys; a JSONException
	 * it throws is caught there and turned into false.
	 */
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
			StatCommonHelper.jsonPut(json, "ky", this.appKey);

			json.put("et", getEventType().getValue());

			if (null != this.userInfo)
			{
				json.put("ui", this.userInfo.getUid());
				StatCommonHelper.jsonPut(json, "mc", this.userInfo.getMac());
				int utype = this.userInfo.getUserType();
				json.put("ut", utype);
				// "ia" is added only when the user type is 0 and the activate flag reads 1; other
				// users get no "ia" key at all.
				if (utype == 0 && StatCommonHelper.getActivateFlag(context) == 1)
				{
					json.put("ia", 1);
				}
			}

			StatCommonHelper.jsonPut(json, "cui", this.cuid);

			// Session-environment events leave out app version and channel.
			if (getEventType() != EventType.SESSION_ENV)
			{
				StatCommonHelper.jsonPut(json, "av", this.appVersion);
				StatCommonHelper.jsonPut(json, "ch", this.channel);
			}

			if (important)
			{
				json.put("impt", 1);
			}

			StatCommonHelper.jsonPut(json, "mid", deviceMid);
			json.put("cch", "wxop");

			json.put("idx", networkType);
			/* append source id */
			json.put("si", this.sourceId);

			json.put("ts", this.timestamp);

			json.put("dts", StatCommonHelper.getTimeDiff(context, false));

			return appendExtra(json);

		} catch (Throwable t)
		{
			// Any failure, including one in appendExtra, returns false but leaves in json whatever
			// keys were already put.
			return false;
		}
	}

	public StatSpecifyReportedInfo getOptions()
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
			// The boolean from fillParams is ignored, so a failed fill still yields the text of
			// the keys written so far; only a throw here or in toString gives the empty string.
			fillParams(object);
			return object.toString();
		} catch (Throwable t)
		{
			return "";
		}
	}

}
