/*
 * Stores and reads one account's friend list in a Realm database. Friend rows (IMFriend, found by
 * an id built from owner and friend uid) are kept apart from shared profile rows (IMUser, keyed by
 * uid), and the two are joined into DPFriend objects for callers. forOwner sets the owner on one
 * shared instance, so every later call through any reference uses the owner set most recently.
 * Most methods stop early when getOwnerId() is empty; loadUsers and saveUsers do not check it.
 * Apart from loadUsers, which uses the caller's Realm, methods open a Realm with openDatabase and
 * close it before returning.
 */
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
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class FriendDao extends BaseManager
{

	public static FriendDao forOwner(String ownerId)
	{
		FriendDao dao = Holder.INSTANCE;
		dao.ownerId = ownerId;
		return dao;
	}

	/**
	 * INSTANCE is created when Holder is first touched, which is the first forOwner call, so
	 * creation is lazy and happens once per class loader.
	 */
	public static class Holder
	{
		public final static FriendDao INSTANCE = new FriendDao();
	}

	public static String TAG = "IMDbFriend";


	/**
	 * Finds the owner's friends whose profile nickname, uid or local alias contains word.
	 * Nicknames live on IMUser rows, so those rows are searched first and their uids are fed into
	 * the friend query.
	 */
	public List<DPFriend> searchFriends(String word, int max)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))  return new ArrayList<>();
		List<DPFriend> list = new ArrayList<>();
		Realm realm = openDatabase();
		List<String> uids = new ArrayList<>();
		RealmQuery<IMUser> userQuery = realm.where(IMUser.class);
		userQuery.contains("nickName", word);
		RealmResults<IMUser> users = userQuery.findAll();

		for (IMUser user : users)
		{
			uids.add(user.getUid());
		}
		String[] array = new String[uids.size()];

		RealmQuery<IMFriend> query = realm.where(IMFriend.class);
		//按昵称匹配到的用户查询FriendTable
		query.equalTo("ownerId", ownerId);
		query.in("uid", uids.toArray(array));
		// The three owner-filtered groups are joined with or(), so a friend matching any one of
		// nickname, uid or alias appears once in the results.
		query.or();

		//uid搜索查询
		query.equalTo("ownerId", ownerId);
		query.contains("uid", word);

		query.or();

		//本地备注查询
		query.equalTo("ownerId", ownerId);
		query.contains("aliasName", word);

		RealmResults<IMFriend> friends = query.findAll();

		// Only the first max uids get profiles loaded, and the second loop stops at the same
		// count; for example max 3 with 5 matches gives 3 entries. Both loops add before checking,
		// so a max of 0 or less still yields one entry when anything matches.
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
			if (list.size() >= max) break;
		}
		realm.close();
		return list;
	}

	/**
	 * Returns, as numbers, the uids of those accounts that have an IMUser row; unknown accounts
	 * are dropped and order follows the query, not the input. A stored uid that is not a decimal
	 * number makes Long.valueOf throw.
	 */
	public List<Long> findUserIds(List<String> accountIds)
	{
		if (TextUtils.isEmpty(getOwnerId()))  return new ArrayList<>();
		List<Long> list = new ArrayList<>();
		if (accountIds.size() > 0)
		{
			String[] array = new String[accountIds.size()];
			Realm realm = openDatabase();
			RealmQuery<IMUser> query = realm.where(IMUser.class);
			query.in("uid", accountIds.toArray(array));
			RealmResults<IMUser> users = query.findAll();
			for (IMUser imUser : users)
			{
				list.add(Long.valueOf(imUser.getUid()));
			}
			realm.close();
		}
		return list;
	}

	/**
	 * Loads profile rows for all uids in one query, indexed by uid; a uid with no row has no
	 * entry, so callers get null from get. The caller owns realm and has to keep it open while
	 * using the returned objects.
	 */
	public final Map<String, IMUser> loadUsers(List<String> uids, Realm realm)
	{
		String[] array = new String[uids.size()];
		RealmQuery<IMUser> query = realm.where(IMUser.class);
		query.in("uid", uids.toArray(array));
		RealmResults<IMUser> users = query.findAll();
		Map<String, IMUser> userMap = new HashMap<>();
		for (IMUser user : users)
		{
			userMap.put(user.getUid(), user);
		}
		return userMap;
	}

	/**
	 * Returns a DPFriend, keyed by uid, for each requested uid that has a friend row, a profile
	 * row or both; a uid with neither is left out.
	 */
	public Map<String, DPFriend> getFriendMap(Set<String> uids)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))  return new HashMap<>();
		Set<String> friendIds = new HashSet<>();
		for (String uid : uids)
		{
			friendIds.add(IMFriend.generateId(ownerId, uid));
		}

		Realm realm = openDatabase();

		String[] uidsArray = new String[uids.size()];
		RealmQuery<IMUser> userQuery = realm.where(IMUser.class);
		userQuery.in("uid", uids.toArray(uidsArray));
		RealmResults<IMUser> users = userQuery.findAll();

		Map<String, IMUser> userMap = new HashMap<>();
		for (final IMUser imUser : users)
		{
			userMap.put(imUser.getUid(), imUser);
		}

		Map<String, DPFriend> list = new HashMap<>();

		if (uids.size() > 0)
		{
			String[] array = new String[friendIds.size()];
			RealmQuery<IMFriend> query = realm.where(IMFriend.class);
			query.in("id", friendIds.toArray(array));
			RealmResults<IMFriend> imFriends = query.findAll();

			for (IMFriend friend : imFriends)
			{
				IMUser imUser = userMap.get(friend.getUid());
				list.put(friend.getUid(), new DPFriend(friend, imUser));
				// Removing matched uids leaves userMap holding only users who have a profile but
				// no friend row for this owner.
				userMap.remove(friend.getUid());
			}

			for (String userId : userMap.keySet())
			{
				// Such users get an unsaved IMFriend carrying only the uid, so their DPFriend has
				// a profile but no friend data.
				final IMFriend imFriend = new IMFriend();
				imFriend.setUid(userId);
				IMUser imUser = userMap.get(userId);
				list.put(imFriend.getUid(), new DPFriend(imFriend, imUser));
			}
		}
		realm.close();
		return list;

	}


	/**
	 * Deletes only this owner's friend row for the uid and leaves the IMUser profile in place; a
	 * missing row is ignored.
	 */
	public void deleteFriend(final DPFriend friend)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))  return;

		ZLog.logE(TAG, "delete friend : " + friend.getUid());
		Realm realm = openDatabase();
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				String id = IMFriend.generateId(ownerId, friend.getUid());
				RealmQuery<IMFriend> query = realm.where(IMFriend.class);
				query.equalTo("id", id);
				IMFriend imFriend = query.findFirst();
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
		Realm realm = openDatabase();
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				String id = IMFriend.generateId(ownerId, uid);
				RealmQuery<IMFriend> query = realm.where(IMFriend.class);
				query.equalTo("id", id);
				IMFriend imFriend = query.findFirst();
				if (imFriend != null)
				{
					imFriend.setStar(star);
				}
				// The callback runs inside the transaction, before the commit and whether or not a
				// row was found, so it signals completion rather than a change.
				if (callback != null)
				{
					callback.onStarUpdated();
				}
			}
		});
		realm.close();
	}


	public void fetchUserInfo(final String UUID, final UserInfoCallback callback)
	{
		if (TextUtils.isEmpty(getOwnerId()))  return;
		Realm realm = openDatabase();
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				RealmQuery<IMUser> query = realm.where(IMUser.class);
				query.equalTo("uid", UUID);

				IMUser user = query.findFirst();
				// The callback is invoked only when a stored user exists, and then from inside the
				// write transaction.
				if (user != null)
				{
					UserInfo userInfo = user.generateUser();
					callback.onUserInfoLoaded(userInfo);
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
			callback.onError();
			return;
		}
		Realm realm = openDatabase();
		// The asynchronous transaction runs on a background thread with its own Realm passed in,
		// which is why the outer realm can be closed straight after; onFriendsLoaded is called on
		// that thread.
		realm.executeTransactionAsync(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				RealmQuery<IMFriend> query = realm.where(IMFriend.class);
				query.equalTo("ownerId", ownerId);
				// Sorting ascending by relationValue then isStar, then reversing below, puts the
				// highest relation first and, within equal relation, higher isStar values first.
				query.sort("relationValue", Sort.ASCENDING,
						"isStar", Sort.ASCENDING);
				RealmResults<IMFriend> datas = query.findAll();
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
				Collections.reverse(list);
				callback.onFriendsLoaded(list);
			}
		});
		realm.close();
	}

	/**
	 * Returns null when the owner has no friend row for this uid, even if a profile exists; when
	 * the row exists, its profile may still be null.
	 */
	public DPFriend getFriend(String UUID)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId))
		{
			return null;
		}
		DPFriend result = null;
		String id = IMFriend.generateId(ownerId, UUID);
		Realm realm = openDatabase();
		RealmQuery<IMFriend> query = realm.where(IMFriend.class);
		query.equalTo("id", id);
		IMFriend imFriend = query.findFirst();

		RealmQuery<IMUser> userQuery = realm.where(IMUser.class);
		userQuery.equalTo("uid", UUID);
		IMUser imUser = userQuery.findFirst();
		if (imFriend != null)
		{
			result = new DPFriend(imFriend, imUser);
		}
		realm.close();
		return result;
	}

	public void saveFriends(final List<DPFriend> friends)
	{
		// An empty list returns before the owner check and without opening the database.
		if (friends.size() == 0)  return;
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId)) return;
		Realm realm = openDatabase();
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				// Friend rows are written only for entries marked as friends, but any attached
				// profile is upserted either way, so non-friends still refresh the user table.
				for (DPFriend dpFriend : friends)
				{
					if (dpFriend.isFriend())
					{
						String id = IMFriend.generateId(ownerId, dpFriend.getUid());
						RealmQuery<IMFriend> query = realm.where(IMFriend.class);
						query.equalTo("id", id);
						IMFriend friend = query.findFirst();
						// New rows get a lastUpdateTime; existing rows keep theirs and have only
						// alias, star and relation refreshed from the incoming entry.
						if (friend == null)
						{
							friend = new IMFriend(dpFriend, ownerId);
							friend.setOwnerId(ownerId);
							friend.setLastUpdateTime(System.currentTimeMillis());
							realm.copyToRealmOrUpdate(friend);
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
						realm.copyToRealmOrUpdate(imUser);
					}
				}
			}
		});
		realm.close();
	}

	/**
	 * Removes every friend row of the current owner in one transaction; IMUser profiles are left
	 * in place.
	 */
	public void clearFriends()
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId)) return;
		ZLog.logE(TAG, "clearAllFriends " + ownerId);

		Realm realm = openDatabase();
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				RealmQuery<IMFriend> query = realm.where(IMFriend.class);
				query.equalTo("ownerId", ownerId);
				query.findAll().deleteAllFromRealm();
			}
		});

		realm.close();
	}

	/**
	 * Upserts each profile by uid; unlike the friend methods, this needs no owner set.
	 */
	public void saveUsers(final List<UserInfo> userInfos)
	{
		if (userInfos.size() == 0)  return;
		Realm realm = openDatabase();
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				for (UserInfo userInfo : userInfos)
				{
					realm.copyToRealmOrUpdate(new IMUser(userInfo));
				}
			}
		});
		realm.close();
	}


	/**
	 * Synchronous counterpart of queryFriendList that sorts by relationValue only: ascending in
	 * the query, then reversed so the highest relation comes first.
	 */
	public List<DPFriend> listFriends()
	{
		final String ownerId = getOwnerId();
		List<DPFriend> list = new ArrayList<>();
		if (TextUtils.isEmpty(ownerId))
		{
			return list;
		}

		Realm realm = openDatabase();
		RealmQuery<IMFriend> query = realm.where(IMFriend.class);
		query.equalTo("ownerId", ownerId);
		query.sort("relationValue", Sort.ASCENDING);
		RealmResults<IMFriend> datas = query.findAll();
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
		Collections.reverse(list);

		realm.close();
		return list;
	}


	/**
	 * Applies friend changes in list order inside one transaction, so a later change for the same
	 * uid sees the effect of an earlier one.
	 */
	public void applyFriendChanges(final List<GetFriendChangeList.Resp.FriendChangeList.FriendChange> changes)
	{
		final String ownerId = getOwnerId();
		if (TextUtils.isEmpty(ownerId)) return;
		if (changes.size() == 0)  return;
		Realm realm = openDatabase();
		realm.executeTransaction(new Realm.Transaction()
		{
			@Override
			public void execute(Realm realm)
			{
				ArrayList<Long> uidList = new ArrayList<>();
				for (GetFriendChangeList.Resp.FriendChangeList.FriendChange change : changes)
				{

					ZLog.logI(TAG, "updateFriendChangeList " +
							"type:" + change.type +
							" target_uid:" + change.uid +
							" value:" + change.value);

					String id = IMFriend.generateId(ownerId, change.uid);
					RealmQuery<IMFriend> query = realm.where(IMFriend.class);
					query.equalTo("id", id);
					IMFriend imFriend = query.findFirst();

					// Each type string maps to a code; for example "add_star" maps to 2, which
					// sets star to 1. An unrecognised type keeps -1 and falls to default, so it is
					// skipped without a log.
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
							// Adds are upserted from the change itself and their uid is collected
							// for getNotExistUser after the loop, still inside the transaction;
							// that uid has to parse as a long.
							IMFriend friend = new IMFriend(change, ownerId);
							realm.copyToRealmOrUpdate(friend);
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
								// value has to be a decimal int. A parse error escapes the
								// transaction, which Realm then cancels, discarding every change
								// in this batch.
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
				ImHelper.getInstance().getNotExistUser(uidList);
			}

		});
		realm.close();
	}

}
