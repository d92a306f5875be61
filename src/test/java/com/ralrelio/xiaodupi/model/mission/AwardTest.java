/*
 * Two Robolectric tests build an Award from a JSON object and read its public updateInfo field:
 * one passes a full update_info object, the other passes none or JSON null.
 */
package com.ralrelio.xiaodupi.model.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A task award's update_info is mapped by the JsonField keys of UpdateInfo, and by field name where it has none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AwardTest {
    @Test
    public void updateInfoIsMappedByJsonFieldKeys() throws Exception {
        // The object holds both member_expire_datetime and memberExpireDatetime (5). Expecting
        // 1767225600 shows that the declared key wins over the field's own name.
        JSONObject data = new JSONObject("{\"update_info\":{\"member_expire_datetime\":1767225600,\"type\":\"vip\","
                + "\"memberExpireDatetime\":5}}");
        Award award = new Award("a.png", "VIP", data);
        assertEquals(1767225600L, award.updateInfo.getMemberExpireDatetime());
        assertEquals(UpdateInfo.UPDATE_TYPE_VIP, award.updateInfo.getType());
    }

    @Test
    public void missingOrNullUpdateInfoLeavesItNull() throws Exception {
        assertNull(new Award("a.png", "VIP", new JSONObject("{}")).updateInfo);
        assertNull(new Award("a.png", "VIP", new JSONObject("{\"update_info\":null}")).updateInfo);
    }
}
