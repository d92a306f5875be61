package unnamed;

import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.db.model.IMFriend;
import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendChangeList;
import com.ralrelio.xiaodupi.controller.im.utils.ImHelper;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A single shared instance; forOwner overwrites ownerId on every call, so the latest owner applies
 * to all callers that hold the instance.
 */
public class FriendDao extends BaseManager
{

	public static FriendDao forOwner(String ownerId)
	{
		FriendDao dao = Holder.INSTANCE;
		dao.ownerId = ownerId;
		return dao;
	}

	public static class Holder
	{
		public final static FriendDao INSTANCE = new FriendDao();
	}

	public static String TAG = "IMDbFriend";


	/**
	 * Every lookup is scoped to the current owner; an empty ownerId yields an empty list without
	 * opening the database.
	 */
	public List<DPFriend> searchFriends(String word, int max)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))  return new ArrayList<>();
		List<DPFriend> list = new ArrayList<>();
		e32 realm = openDatabase();
		List<String> uids = new ArrayList<>();
		// Nickname hits are collected first so the friend query below can match them by uid.
		q32<IMUser> userQuery = realm.b(IMUser.class);
		userQuery.a("nickName", word);
		c32<IMUser> users = userQuery.f();

		for (IMUser user : users)
		{
			uids.add(user.getUid());
		}
		String[] array = new String[uids.size()];

		q32<IMFriend> query = realm.b(IMFriend.class);
		//按昵称匹配到的用户查询FriendTable
		query.b("ownerId", ownerId);
		query.a("uid", uids.toArray(array));
		query.k();

		//uid搜索查询
		query.b("ownerId", ownerId);
		query.a("uid", word);

		query.k();

		//本地备注查询
		query.b("ownerId", ownerId);
		query.a("aliasName", word);

		c32<IMFriend> friends = query.f();

		int count = 0;
		List<String> uidsList = new ArrayList<>();
		for (IMFriend friend : friends)
		{
			uidsList.add(friend.getUid());
			count ++;
			if (count >= max) break;
		}

		Map<String, IMUser> userMap = loadUsers(uidsList, realm);

		for (IMFriend friend : friends)
		{
			IMUser imUser = userMap.get(friend.getUid());
			list.add(new DPFriend(friend, imUser));
		}
		realm.close();
		return list;
	}

	/**
	 * Only uids present in the local IMUser table are returned. Empty input skips the database,
	 * and a non-numeric uid makes Long.valueOf throw.
	 */
	public List<Long> findUserIds(List<String> accountIds)
	{
		if (TextUtils.isEmpty(getOwnerId()))  return new ArrayList<>();
		List<Long> list = new ArrayList<>();
		if (accountIds.size() > 0)
		{
			String[] array = new String[accountIds.size()];
			e32 realm = openDatabase();
			q32<IMUser> query = realm.b(IMUser.class);
			query.a("uid", accountIds.toArray(array));
			c32<IMUser> users = query.f();
			for (IMUser imUser : users)
			{
				list.add(Long.valueOf(imUser.getUid()));
			}
			realm.close();
		}
		return list;
	}

	/**
	 * The caller owns realm and must close it. Uids with no user row are absent, so get() on them
	 * returns null.
	 */
	public final Map<String, IMUser> loadUsers(List<String> uids, e32 realm)
	{
		String[] array = new String[uids.size()];
		q32<IMUser> query = realm.b(IMUser.class);
		query.a("uid", uids.toArray(array));
		c32<IMUser> users = query.f();
		Map<String, IMUser> userMap = new HashMap<>();
		for (IMUser user : users)
		{
			userMap.put(user.getUid(), user);
		}
		return userMap;
	}

	/**
	 * Keyed by uid. Example: uids {a,b,c}, a friend row for a, and user rows for a and b give a
	 * real friend for a, a placeholder for b, and nothing for c.
	 */
	public Map<String, DPFriend> getFriendMap(Set<String> uids)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))  return new HashMap<>();
		Set<String> friendIds = new HashSet<>();
		for (String uid : uids)
		{
			// Friend rows are looked up by the composite id built from owner and uid, not by uid
			// alone.
			friendIds.add(IMFriend.generateId(ownerId, uid));
		}

		e32 realm = openDatabase();

		String[] uidsArray = new String[uids.size()];
		q32<IMUser> userQuery = realm.b(IMUser.class);
		userQuery.a("uid", uids.toArray(uidsArray));
		c32<IMUser> users = userQuery.f();

		Map<String, IMUser> userMap = new HashMap<>();
		for (final IMUser imUser : users)
		{
			userMap.put(imUser.getUid(), imUser);
		}

		Map<String, DPFriend> list = new HashMap<>();

		if (uids.size() > 0)
		{
			String[] array = new String[friendIds.size()];
			q32<IMFriend> query = realm.b(IMFriend.class);
			query.a("id", friendIds.toArray(array));
			c32<IMFriend> imFriends = query.f();

			for (IMFriend friend : imFriends)
			{
				IMUser imUser = userMap.get(friend.getUid());
				list.put(friend.getUid(), new DPFriend(friend, imUser));
				// Removing matched users leaves only the non-friends for the placeholder loop.
				userMap.remove(friend.getUid());
			}

			for (String userId : userMap.keySet())
			{
				// The placeholder has only its uid set, so it stands for a known user who is not
				// this owner's friend.
				final IMFriend imFriend = new IMFriend();
				imFriend.setUid(userId);
				IMUser imUser = userMap.get(userId);
				list.put(imFriend.getUid(), new DPFriend(imFriend, imUser));
			}
		}
		realm.close();
		return list;

	}


	public void deleteFriend(final DPFriend friend)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))  return;

		ZLog.logE(TAG, "delete friend : " + friend.getUid());
		e32 realm = openDatabase();
		realm.a(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				String id = IMFriend.generateId(ownerId, friend.getUid());
				q32<IMFriend> query = realm.b(IMFriend.class);
				query.b("id", id);
				IMFriend imFriend = query.g();
				// A missing row makes delete a no-op.
				if (imFriend != null)
				{
					imFriend.deleteFromRealm();
				}
			}
		});
		realm.close();
	}

	public void setFriendStar(final String uid, final int star, final FriendStarCallback callback)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))  return;
		e32 realm = openDatabase();
		realm.a(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				String id = IMFriend.generateId(ownerId, uid);
				q32<IMFriend> query = realm.b(IMFriend.class);
				query.b("id", id);
				IMFriend imFriend = query.g();
				if (imFriend != null)
				{
					imFriend.setStar(star);
				}
				// The callback fires even when no friend row matched, so it does not confirm that
				// a star was stored.
				if (callback != null)
				{
					callback.onStarChanged();
				}
			}
		});
		realm.close();
	}


	public void fetchUserInfo(final String UUID, final UserInfoCallback callback)
	{
		if (TextUtils.isEmpty(getOwnerId()))  return;
		e32 realm = openDatabase();
		realm.a(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				q32<IMUser> query = realm.b(IMUser.class);
				query.b("uid", UUID);

				IMUser user = query.g();
				// When the uid has no user row, the callback is never invoked.
				if (user != null)
				{
					UserInfo userInfo = user.generateUser();
					callback.onUserInfo(userInfo);
				}
			}
		});
		realm.close();
	}

	public void queryFriendList(final FriendListCallback callback)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))
		{
			// onError is only reached for an empty owner; otherwise the list is always delivered,
			// possibly empty.
			callback.onError();
			return;
		}
		e32 realm = openDatabase();
		realm.b(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				q32<IMFriend> query = realm.b(IMFriend.class);
				query.b("ownerId", ownerId);
				query.a("relationValue", u32.ASCENDING,
						"isStar", u32.ASCENDING);
				c32<IMFriend> datas = query.f();
				List<String> uids = new ArrayList<>();
				for (IMFriend friend : datas)
				{
					uids.add(friend.getUid());
				}
				Map<String, IMUser> userMap = loadUsers(uids, realm);
				List<DPFriend> list = new ArrayList<>();
				for (IMFriend friend : datas)
				{
					IMUser user = userMap.get(friend.getUid());
					list.add(new DPFriend(friend, user));
				}
				// The query sorts ascending, so reversing puts the highest relationValue first
				// and, within a tie, isStar 1 before 0.
				Collections.reverse(list);
				callback.onFriendList(list);
			}
		});
		realm.close();
	}

	public DPFriend getFriend(String UUID)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))
		{
			return null;
		}
		DPFriend result = null;
		String id = IMFriend.generateId(ownerId, UUID);
		e32 realm = openDatabase();
		q32<IMFriend> query = realm.b(IMFriend.class);
		query.b("id", id);
		IMFriend imFriend = query.g();

		q32<IMUser> userQuery = realm.b(IMUser.class);
		userQuery.b("uid", UUID);
		IMUser imUser = userQuery.g();
		// Null when there is no friend row, even if the user exists; imUser may be null.
		if (imFriend != null)
		{
			result = new DPFriend(imFriend, imUser);
		}
		realm.close();
		return result;
	}

	/**
	 * User info is saved even for entries that are not friends, so profiles of non-friends still
	 * reach the IMUser table.
	 */
	public void saveFriends(final List<DPFriend> friends)
	{
		if (friends.size() == 0)  return;
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId)) return;
		e32 realm = openDatabase();
		realm.a(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				for (DPFriend dpFriend : friends)
				{
					if (dpFriend.isFriend())
					{
						String id = IMFriend.generateId(ownerId, dpFriend.getUid());
						q32<IMFriend> query = realm.b(IMFriend.class);
						query.b("id", id);
						IMFriend friend = query.g();
						if (friend == null)
						{
							friend = new IMFriend(dpFriend, ownerId);
							friend.setOwnerId(ownerId);
							// lastUpdateTime is set only on insert; updates leave it unchanged.
							friend.setLastUpdateTime(System.currentTimeMillis());
							realm.e(friend);
						}else
						{
							friend.setOwnerId(ownerId);
							friend.setAliasName(dpFriend.getRemark());
							friend.setStar(dpFriend.getStar());
							friend.setRelationValue(dpFriend.getRelation());
						}
					}
					if (dpFriend.getUserInfo() != null)
					{
						IMUser imUser = new IMUser(dpFriend.getUserInfo());
						realm.e(imUser);
					}
				}
			}
		});
		realm.close();
	}

	public void clearFriends()
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId)) return;
		ZLog.logE(TAG, "clearAllFriends " + ownerId);

		e32 realm = openDatabase();
		realm.a(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				q32<IMFriend> query = realm.b(IMFriend.class);
				query.b("ownerId", ownerId);
				// Only this owner's friend rows are removed; IMUser rows stay.
				query.f().b();
			}
		});

		realm.close();
	}

	/**
	 * No owner check here, unlike the friend writers.
	 */
	public void saveUsers(final List<UserInfo> userInfos)
	{
		if (userInfos.size() == 0)  return;
		e32 realm = openDatabase();
		realm.a(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				for (UserInfo userInfo : userInfos)
				{
					realm.e(new IMUser(userInfo));
				}
			}
		});
		realm.close();
	}


	public List<DPFriend> listFriends()
	{
		final String ownerId = getOwnerId();
		List<DPFriend> list = new ArrayList<>();
		if (TextUtils.isEmpty(ownerId))
		{
			return list;
		}

		e32 realm = openDatabase();
		q32<IMFriend> query = realm.b(IMFriend.class);
		query.b("ownerId", ownerId);
		query.a("relationValue", u32.ASCENDING);
		c32<IMFriend> datas = query.f();
		List<String> uids = new ArrayList<>();
		for (IMFriend friend : datas)
		{
			uids.add(friend.getUid());
		}
		Map<String, IMUser> userMap = loadUsers(uids, realm);
		for (IMFriend friend : datas)
		{
			IMUser user = userMap.get(friend.getUid());
			list.add(new DPFriend(friend, user));
		}
		// Ascending by relationValue, then reversed, so the strongest relation comes first.
		Collections.reverse(list);

		realm.close();
		return list;
	}


	public void applyFriendChanges(final List<GetFriendChangeList.Resp.FriendChangeList.FriendChange> changes)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId)) return;
		if (changes.size() == 0)  return;
		e32 realm = openDatabase();
		realm.a(new e32.b()
		{
			@Override
			public void a(e32 realm)
			{
				ArrayList<Long> uidList = new ArrayList<>();
				for (GetFriendChangeList.Resp.FriendChangeList.FriendChange change : changes)
				{

					ZLog.logI(TAG, "updateFriendChangeList " +
							"type:" + change.type +
							" target_uid:" + change.uid +
							" value:" + change.value);

					String id = IMFriend.generateId(ownerId, change.uid);
					q32<IMFriend> query = realm.b(IMFriend.class);
					query.b("id", id);
					IMFriend imFriend = query.g();

					// Unknown change types stay at -1 and fall to default, so they are ignored.
					int eventType = -1;
					switch (change.type)
					{
						case "delete":
							eventType = 1;
							break;
						case "add_star":
							eventType = 2;
							break;
						case "delete_star":
							eventType = 3;
							break;
						case "add":
							eventType = 0;
							break;
						case "relation":
							eventType = 4;
							break;
						case "remark":
							eventType = 5;
							break;
					}
					switch (eventType)
					{
						case 0:
							IMFriend friend = new IMFriend(change, ownerId);
							realm.e(friend);
							// Only "add" collects uids; parseLong throws on a non-numeric uid.
							uidList.add(Long.parseLong(change.uid));
							break;
						case 1:
							if (imFriend != null)
							{
								imFriend.deleteFromRealm();
							} else
							{
								ZLog.logE(TAG, "friend has been delete");
							}
							break;
						case 2:
							if (imFriend != null)
							{
								imFriend.setStar(1);
							} else
							{
								ZLog.logE(TAG, "get no friend to add start");
							}
							break;
						case 3:
							if (imFriend != null)
							{
								imFriend.setStar(0);
							} else
							{
								ZLog.logE(TAG, "get no friend to add start");
							}
							break;
						case 4:
							if (imFriend != null)
							{
								// A non-numeric value makes parseInt throw.
								imFriend.setRelationValue(Integer.parseInt(change.value));
							} else
							{
								ZLog.logE(TAG, "get no friend to update relation");
							}
							break;
						case 5:
							if (imFriend != null)
							{
								imFriend.setAliasName(change.value);
							} else
							{
								ZLog.logE(TAG, "get no friend to update remark");
							}
							break;
						default:
							break;
					}
				}
				// Only uids from "add" changes are passed on.
				ImHelper.getInstance().getNotExistUser(uidList);
			}

		});
		realm.close();
	}

}
