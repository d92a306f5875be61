package unnamed;

import android.content.Context;

import com.ralrelio.component.base.model.event.BadgeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The red-dot counts of the app: setCount stores a count (kept in the preferences so that it
 * survives a restart), refresh and its other names post a BadgeEvent so that the pages showing
 * those dots update. The code names the red-dot types in several ways (RedDotType, Type,
 * BadgeType, TaskType, Badge); all of them are RedDotType values.
 */
public class TaskRedDotManager {
    private static final String PREFS_PREFIX = "TaskRedDot_";

    public enum RedDotType implements Badge, BadgeType, Type, TaskType, Style {
        ACHIEVEMENT_AWARD, DAILY_AWARD, OCCUPATION_SALARY, MALL, SHOP, SHOP_ACTIVITY, SHOP_CLOTH,
        SHOP_EXPRESSION, MESSAGE_CENTER, MESSAGE_CENTER_SYSTEM, MESSAGE_CENTER_USER, AGREE_MSG_COUNT,
        AVATAR, BACKGROUND, BUBBLE, COLOR_NAME, WARDROBE, GALLERY_NO_TAG, BARGAIN, FEEDBACK, NEW_FRIEND,
        CHAT, GAME_SOUL, GIFT_NOTICE, LUCKY_DRAW, DAILY_GIFT_BAG, SIGN, UPDATE
    }

    public interface Badge {
    }

    public interface Style {
    }

    public interface BadgeType {
        RedDotType MESSAGE_CENTER = RedDotType.MESSAGE_CENTER;
        RedDotType MESSAGE_CENTER_SYSTEM = RedDotType.MESSAGE_CENTER_SYSTEM;
        RedDotType MESSAGE_CENTER_USER = RedDotType.MESSAGE_CENTER_USER;
        RedDotType CHAT = RedDotType.CHAT;
    }

    public interface Type {
        RedDotType UPDATE = RedDotType.UPDATE;
        RedDotType WARDROBE = RedDotType.WARDROBE;
        RedDotType NEW_FRIEND = RedDotType.NEW_FRIEND;
        RedDotType GALLERY_NO_TAG = RedDotType.GALLERY_NO_TAG;
        RedDotType COLOR_NAME = RedDotType.COLOR_NAME;
        RedDotType BUBBLE = RedDotType.BUBBLE;
        RedDotType BARGAIN = RedDotType.BARGAIN;
        RedDotType BACKGROUND = RedDotType.BACKGROUND;
        RedDotType AVATAR = RedDotType.AVATAR;
        RedDotType CHAT = RedDotType.CHAT;
        RedDotType GAME_SOUL = RedDotType.GAME_SOUL;
    }

    public interface TaskType {
        RedDotType ACHIEVEMENT_AWARD = RedDotType.ACHIEVEMENT_AWARD;
        RedDotType DAILY_AWARD = RedDotType.DAILY_AWARD;
        RedDotType OCCUPATION_SALARY = RedDotType.OCCUPATION_SALARY;
    }

    /**
     * Which dots each main tab gathers.
     */
    private static final Map<FriendTabType, Set<RedDotType>> TAB_TYPES = new HashMap<>();

    static {
        TAB_TYPES.put(FriendTabType.POST, EnumSet.of(RedDotType.MESSAGE_CENTER, RedDotType.AGREE_MSG_COUNT));
        TAB_TYPES.put(FriendTabType.CHAT, EnumSet.of(RedDotType.CHAT, RedDotType.NEW_FRIEND, RedDotType.GAME_SOUL));
        TAB_TYPES.put(FriendTabType.MINE, EnumSet.of(RedDotType.AVATAR, RedDotType.BACKGROUND, RedDotType.BUBBLE,
                RedDotType.COLOR_NAME, RedDotType.WARDROBE, RedDotType.GALLERY_NO_TAG, RedDotType.UPDATE,
                RedDotType.FEEDBACK, RedDotType.GIFT_NOTICE));
    }

    /**
     * For each main tab, its dots whose count is above zero; the tab shows a dot when the set is
     * not empty.
     */
    public static final Map<FriendTabType, Set<RedDotType>> tabRedDotMap = new HashMap<>();

    private static TaskRedDotManager instance;

    private final Map<RedDotType, Integer> counts = new HashMap<>();

    private TaskRedDotManager() {
        load();
    }

    public static synchronized TaskRedDotManager getInstance() {
        if (instance == null) {
            instance = new TaskRedDotManager();
        }
        return instance;
    }

    /**
     * The RedDotType a red-dot type stands for, under any of its names.
     */
    private static RedDotType typeOf(Object type) {
        return type instanceof RedDotType ? (RedDotType) type : null;
    }

    private void load() {
        for (RedDotType type : RedDotType.values()) {
            Integer count = PrefsUtil.get((Context) null, PREFS_PREFIX + type.name(), 0);
            counts.put(type, count == null ? 0 : count);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (Map.Entry<FriendTabType, Set<RedDotType>> entry : TAB_TYPES.entrySet()) {
            Set<RedDotType> shown = new HashSet<>();
            for (RedDotType type : entry.getValue()) {
                if (getCount(type) > 0) {
                    shown.add(type);
                }
            }
            tabRedDotMap.put(entry.getKey(), shown);
        }
    }

    public synchronized int getCount(Object type) {
        Integer count = counts.get(typeOf(type));
        return count == null ? 0 : count;
    }

    /**
     * Stores the count of a red-dot type; a null type (one the server named but the app doesn't
     * know) is ignored. Pages learn of it through refresh.
     */
    public synchronized void setCount(Object type, int count) {
        RedDotType redDotType = typeOf(type);
        if (redDotType == null) {
            return;
        }
        counts.put(redDotType, count);
        PrefsUtil.put((Context) null, PREFS_PREFIX + redDotType.name(), count);
        updateTabs();
    }

    public int getNumber(Object type) {
        return getCount(type);
    }

    public void setNumber(Object type, int count) {
        setCount(type, count);
    }

    public int getRedDotCount(Object type) {
        return getCount(type);
    }

    public void setRedDotCount(Object type, int count) {
        setCount(type, count);
    }

    public int getRedDot(Object type) {
        return getCount(type);
    }

    public void setRedDot(Object type, int count) {
        setCount(type, count);
    }

    public int getBadgeCount(Object type) {
        return getCount(type);
    }

    /**
     * Tells the pages that the dots of these types changed.
     */
    public void refresh(Collection<?> types) {
        Set<RedDotType> changed = EnumSet.noneOf(RedDotType.class);
        if (types != null) {
            for (Object type : types) {
                RedDotType redDotType = typeOf(type);
                if (redDotType != null) {
                    changed.add(redDotType);
                }
            }
        }
        EventBus.getDefault().post(new BadgeEvent(changed));
    }

    public void refresh(Context context, Collection<?> types) {
        refresh(types);
    }

    /**
     * Tells the pages that every dot may have changed.
     */
    public void refresh(Context context) {
        refresh(Arrays.asList(RedDotType.values()));
    }

    public void refreshRedDots(Context context, Collection<?> types) {
        refresh(types);
    }

    public void notifyRedDotChanged(Context context, Collection<?> types) {
        refresh(types);
    }

    public void report(Context context, Collection<?> types) {
        refresh(types);
    }

    public void register(Context context, Collection<?> types) {
        refresh(types);
    }

    /**
     * Sets the counts of these types to zero and tells the pages.
     */
    public void clearRedDots(Collection<?> types) {
        if (types != null) {
            for (Object type : types) {
                setCount(type, 0);
            }
        }
        refresh(types);
    }

    public void clearRedDots(Context context, Collection<?> types) {
        clearRedDots(types);
    }

    /**
     * Writes the current counts of these types to the preferences again and tells the pages.
     */
    public void saveBadges(Context context, Collection<?> types) {
        if (types != null) {
            for (Object type : types) {
                setCount(type, getCount(type));
            }
        }
        refresh(types);
    }
}
