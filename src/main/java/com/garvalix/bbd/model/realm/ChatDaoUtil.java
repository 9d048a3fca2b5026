/*
 * Stores and looks up chat rows (ChatBeanRealm), conversation summaries (MessageBeanRealm),
 * members, accounts and sound-effect settings in a Realm database, almost always filtered by an
 * account id. All methods share one Realm instance in mRealm, and each one reopens it from the
 * default configuration if an earlier call closed it, so one ChatDaoUtil can be reused after
 * destroyUtil. Writes take one of two paths: executeTransactionAsync, which runs on a background
 * Realm and often ends with a success callback that calls destroyUtil, or
 * beginTransaction/commitTransaction on mRealm, which cancels the transaction on failure. List and
 * single-object reads return detached copies made with copyFromRealm, so they stay usable after
 * the instance closes; queryBaseMemberByAliasAndKeyword alone hands back live RealmResults. Some
 * methods close the instance themselves and others leave it open, so a caller that uses the latter
 * should end with destroyUtil.
 */
package com.garvalix.bbd.model.realm;

import com.garvalix.bbd.R;
import com.garvalix.bbd.application.ShuApplication;
import com.garvalix.bbd.model.daoBean.ChatBean;
import com.garvalix.bbd.utils.StringUtils;
import com.lf.tempcore.storage.UserSession;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Realm instances are bound to the thread that opened them, so every call on one ChatDaoUtil has
 * to come from the thread that built it or that last reopened mRealm. Each async write also needs
 * a Looper on that thread to deliver its callback.
 */
public class ChatDaoUtil {

    /**
     * Shared by every method. It is replaced with a fresh default instance whenever it is found
     * closed, and it is closed by destroyUtil and directly by deleteChatByAliasAndWindowId.
     */
    private Realm mRealm;
    /**
     * Holds only the latest async transaction started through this object, because every async
     * call overwrites it. destroyUtil cancels whatever task is stored here at the moment it runs.
     */
    private RealmAsyncTask mRealmAsyncTask;

    /**
     * Opens the default Realm on the constructing thread. After destroyUtil closes it, the next
     * method call reopens it lazily.
     */
    public ChatDaoUtil() {
        mRealm = Realm.getDefaultInstance();
    }


    /**
     * 删除某个账号
     */
    public void deleteAccount(final String alias) {
        // An empty alias makes the call a no-op. The delete runs on a background Realm, so this
        // method returns before any row is removed.
        if (StringUtils.isEmpty(alias)) {
            return;
        }
        // An earlier destroyUtil may have closed the instance, and using a closed Realm throws, so
        // every method reopens it here before starting work.
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<AccountBeanRealm> query = realm.where(AccountBeanRealm.class);
                query.equalTo("alias", alias);
                // deleteAllFromRealm removes every account row carrying this alias, so duplicates
                // are removed as well.
                query.findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Runs on the calling thread after the background commit. It cancels the stored
                // task, closes mRealm and compacts the file.
                destroyUtil();
            }
        });
    }

    /**
     * 删除所有消息
     */
    public void deleteAll() {
        // There is no account filter, so this clears chat rows for every account. There is no
        // success callback, so mRealm stays open afterwards.
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(ChatBeanRealm.class);
            }
        });
    }

    /**
     * 根据对象删除
     */
    public void deleteChat(final ChatBean chat) {
        // Rows are matched by the chat's account and window rather than by the chat itself, so
        // every chat in the same window is deleted, not only this one.
        if (chat == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                // The ChatBean fields are read inside the background transaction, which works
                // because chat is captured as a final reference.
                query.equalTo("accountId", chat.getAccountId());
                query.equalTo("windowId", chat.getWindowId());
                query.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * 删除聊天和 消息 记录
     */
    public boolean deleteChatAndMessage() {
        // Chats and messages for the signed-in alias taken from UserSession are deleted inside one
        // transaction, so either both sets go or neither does.
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        boolean result = true;
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
            query.equalTo("accountId", UserSession.getAlias());
            query.findAll().deleteAllFromRealm();

            RealmQuery<MessageBeanRealm> messageQuery = mRealm.where(MessageBeanRealm.class);
            messageQuery.equalTo("accountId", UserSession.getAlias());
            messageQuery.findAll().deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            // Any failure makes the method return false. The open transaction is rolled back only
            // when the instance is still open, because cancelling on a closed Realm would throw
            // again.
            result = false;
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            // The instance is closed whether or not the deletes succeeded, so the caller gets a
            // closed Realm from getRealm afterwards.
            destroyUtil();
        }
        return result;
    }

    /**
     * 删除某个人的 聊天 记录
     */
    public void deleteChatByAliasAndFriendId(final String accountId, final String partnerId) {
        // Both ids must be non-empty. The delete runs asynchronously with no callback, which
        // leaves mRealm open.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("partnerId", partnerId);
                // All chats between this account and the partner are removed, whatever their code
                // or window.
                query.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * 删除群聊天记录
     */
    public void deleteChatByAliasAndGroupId(final String accountId, final String groupId) {
        // Both ids must be non-empty. Every chat row of the account that carries this groupId is
        // deleted in the background.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("groupId", groupId);
                query.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * 删除某个人的的聊天记录
     */
    public void deleteChatByAliasAndPartnerIdCode(final String accountId, final String partnerId, final int code) {
        // Narrows the partner delete to one code. For example, passing code 3 removes only that
        // partner's rows with code 3 and keeps the rest.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("partnerId", partnerId);
                query.equalTo("code", code);
                query.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * 根据 字符串 删除这类信息
     */
    public void deleteChatByAliasAndWindowId(final String accountId, final String statusString) {
        // Runs synchronously on the calling thread, so the rows are gone when the method returns.
        // Failures are swallowed after the rollback.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(statusString)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("windowId", statusString);
            query.findAll().deleteAllFromRealm();

            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            // The instance is closed directly here instead of through destroyUtil, so no pending
            // async task is cancelled and no compaction happens.
            mRealm.close();
        }
    }

    /**
     * 删除某个时间段之前的所有聊天
     */
    public void deleteChatByDate(final String accountId, final long deleteTime) {
        // A deleteTime of -1 makes the call a no-op. Otherwise rows whose createTimeMillis falls
        // from 0 up to deleteTime, inclusive, are deleted in the background.
        if (StringUtils.isEmpty(accountId) || deleteTime == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                // between is inclusive at both ends. With deleteTime 5000, rows stamped 0, 2500
                // and 5000 are deleted and a row stamped 5001 is kept.
                query.between("createTimeMillis", 0L, deleteTime);
                query.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * 删除某个时间段之前的所有聊天
     */
    public void deleteChatByDays(final String accountId, final long deleteTime) {
        // This is the synchronous variant of deleteChatByDate, limited to rows that carry a
        // groupId. It leaves mRealm open.
        if (StringUtils.isEmpty(accountId) || deleteTime == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.between("createTimeMillis", 0L, deleteTime);
            // Together with the next line, this keeps rows with a null groupId out of the delete.
            query.isNotNull("groupId");
            query.notEqualTo("groupId", (String) null);
            query.findAll().deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }

    }

    /**
     * 删除某个id 聊天
     */
    public void deleteChatByMessageId(final String accountId, final String messageId) {
        // Synchronous. The instance is closed and compacted in the finally block, whether or not
        // the delete committed.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("messageId", messageId);
            // messageId is not assumed to be unique, so every matching row of the account is
            // removed.
            query.findAll().deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * 根据 对象,删除这类聊天
     */
    public void deleteChatByWindowId(final String accountId, final String statusString) {
        // Runs the delete and commit directly with no try block, then closes the instance through
        // destroyUtil after the commit.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(statusString)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealm.beginTransaction();
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("windowId", statusString);
        query.findAll().deleteAllFromRealm();
        mRealm.commitTransaction();
        destroyUtil();
    }

    /**
     * 删除群信息,先置空
     */
    public void deleteGroupMessageByAliasAndPartnerId(final String accountId, final String groupId) {
        // Does not delete rows. It blanks data and remark and resets unreadCount on matching
        // summaries, so the conversation entries themselves stay in place.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", accountId);
                // The groupId argument is compared against the partnerId column of the summaries.
                query.equalTo("partnerId", groupId);
                RealmResults<MessageBeanRealm> results = query.findAll();
                // A snapshot keeps the set of rows fixed while they are modified inside the
                // transaction.
                for (MessageBeanRealm message : results.createSnapshot()) {
                    message.setData("");
                    message.setRemark("");
                    message.setUnreadCount(0);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 删除某个群聊
     */
    public void deleteGroupMessageByAliasAndWindowId(final String accountId, final String windowId) {
        // Same blanking as the method above, but it selects summaries by windowId. mRealm is
        // closed once the background commit succeeds.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("windowId", windowId);
                RealmResults<MessageBeanRealm> results = query.findAll();
                for (MessageBeanRealm message : results.createSnapshot()) {
                    message.setData("");
                    message.setRemark("");
                    message.setUnreadCount(0);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Removes every summary that shares the given message's account and window, not only the given
     * object. A null message is a no-op.
     */
    public void deleteMessage(final MessageBeanRealm message) {
        if (message == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", message.getAccountId());
                query.equalTo("windowId", message.getWindowId());
                query.findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 删除某个人的所有消息
     */
    public void deleteMessageByAliasAndPartnerId(final String accountId, final String partnerId) {
        // Deletes all summaries of the account whose partnerId matches. The success callback
        // closes mRealm.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("partnerId", partnerId);
                query.findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 根据 对象 删除这个人的所有信息
     */
    public void deleteMessageByAliasAndWindowId(final String accountId, final String statusString) {
        // Deletes all summaries of the account in the given window in the background. mRealm is
        // closed on success.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(statusString)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("windowId", statusString);
                query.findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 删除时间之前的所有消息
     */
    public void deleteMessageByDate(final String accountId, final long deleteTime) {
        // Only the account id is checked. The delete runs synchronously over createTimeMillis from
        // 0 to deleteTime, inclusive, and leaves mRealm open.
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.between("createTimeMillis", 0L, deleteTime);
            query.findAll().deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * 删除某个 messageId 下 code 为 1、2、100、101 的聊天
     */
    public void deleteMessageChatByMessageId(final String accountId, final String messageId) {
        // Removes the account's rows for this messageId whose code is 1, 2, 100 or 101. Rows with
        // any other code are kept.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                query.equalTo("code", 1);
                // Each OR branch repeats the account and message conditions with a different code,
                // so every branch carries the full filter.
                query.or();

                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                query.equalTo("code", 2);
                query.or();

                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                query.equalTo("code", 100);
                query.or();

                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                query.equalTo("code", 101);

                query.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Cancels the pending async task before closing the instance, then compacts the file described
     * by the application's Realm configuration. Compaction runs on every call, including every
     * async success callback.
     */
    public void destroyUtil() {
        if (mRealmAsyncTask != null && !mRealmAsyncTask.isCancelled()) {
            mRealmAsyncTask.cancel();
        }
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
        // The compaction uses the application-wide configuration rather than mRealm's own
        // configuration.
        Realm.compactRealm(ShuApplication.getInstance().getRealmConfig());
    }

    /**
     * The returned instance may already be closed if a previous call ended with destroyUtil.
     */
    public Realm getRealm() {
        return mRealm;
    }

    /**
     * Writes every sound effect in one background transaction, so they commit together. The
     * success callback then closes and compacts.
     */
    public void insert(final List<SoundEffectBeanRealm> soundEffectList) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (SoundEffectBeanRealm audio : soundEffectList) {
                    realm.insertOrUpdate(audio);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 插入账号
     */
    public void insertAccount(final AccountBeanRealm account) {
        // A null account is a no-op. The insert runs in the background and closes mRealm once it
        // succeeds.
        if (account == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(account);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 插入 群或好友
     */
    public void insertMemberToDeduplicate(MemberBeanRealm member) {
        // Nothing is stored when the member's partnerId equals the signed-in alias.
        if (StringUtils.isEqual(UserSession.getAlias(), member.getPartnerId())) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
            query.equalTo("accountId", member.getAccountId());
            query.equalTo("partnerId", member.getPartnerId());
            // The delete and the following write share one transaction, so after the commit the
            // account/partner pair holds only this member's row.
            query.findAll().deleteAllFromRealm();
            mRealm.copyToRealmOrUpdate(member);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            // Closes the instance only on failure. After a successful commit mRealm stays open.
            destroyUtil();
        }
    }

    /**
     * 插入多条聊天
     */
    public void insertMultChat(final List<ChatBeanRealm> chats) {
        // StringUtils.isEmpty is applied to the list. When it reports the list empty, nothing is
        // written and no task is stored.
        if (StringUtils.isEmpty(chats)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each chat is written inside the same background transaction, so either the whole
                // batch commits or none of it does.
                for (ChatBeanRealm chat : chats) {
                    realm.insertOrUpdate(chat);
                }
            }
        });
    }

    /**
     * 插入或更新聊天记录
     */
    public boolean insertOrUpdateChat(ChatBeanRealm chat) {
        // Returns false for a null chat or a failed write and true once the commit succeeds. The
        // instance is closed in every case that gets past the null check.
        if (chat == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        boolean success = true;
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(chat);
            mRealm.commitTransaction();

        } catch (Exception e) {
            success = false;
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
        return success;
    }

    /**
     * 插入更新聊天记录
     */
    public void insertOrUpdateChatAsync(ChatBeanRealm chat) {
        // The write runs synchronously on the calling thread. Failures are rolled back and
        // swallowed, and mRealm is left open.
        if (chat == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(chat);
            mRealm.commitTransaction();

        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * Returns false when StringUtils.isEmpty reports the list empty. Otherwise the whole list is
     * written in one transaction and mRealm stays open.
     */
    public boolean insertOrUpdateChatSocket(List<ChatBeanRealm> chatList) {
        if (StringUtils.isEmpty(chatList)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            // A single copyToRealmOrUpdate over the list makes the batch all-or-nothing.
            mRealm.copyToRealmOrUpdate(chatList);
            mRealm.commitTransaction();
            return true;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        }
    }

    /**
     * 插入或更新好友
     */
    public boolean insertOrUpdateMember(MemberBeanRealm member) {
        // Synchronous upsert that returns true on commit and false on failure. It does not close
        // mRealm.
        if (member == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            mRealm.insertOrUpdate(member);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        }
        return true;
    }

    /**
     * 插入更新用户信息,异步
     */
    public void insertOrUpdateMemberAsync(final MemberBeanRealm member) {
        // Background upsert of one member. On success the callback closes and compacts.
        if (member == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(member);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Returns the commit result. The finally block compacts the file after every attempt but
     * leaves mRealm open.
     */
    public boolean insertOrUpdateMessage(MessageBeanRealm message) {
        if (message == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        boolean success = true;
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(message);
            mRealm.commitTransaction();
        } catch (Exception e) {
            success = false;
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            Realm.compactRealm(ShuApplication.getInstance().getRealmConfig());
        }
        return success;
    }

    /**
     * 插入消息
     */
    public boolean insertOrUpdateMessageDelete(MessageBeanRealm message) {
        // Runs synchronously, returns false on failure and does not close the instance.
        if (message == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        boolean success = true;
        try {
            mRealm.beginTransaction();

            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", message.getAccountId());
            query.equalTo("windowId", message.getWindowId());
            // Deleting the existing rows and inserting within one transaction leaves the given
            // message as the only row for its account and window.
            query.findAll().deleteAllFromRealm();

            mRealm.insertOrUpdate(message);
            mRealm.commitTransaction();
        } catch (Exception e) {
            success = false;
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
        return success;
    }

    /**
     * Wraps the read in a transaction and always closes in finally. On failure it returns an empty
     * list instead of null.
     */
    public List<AccountBeanRealm> queryAllAccount() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        List<AccountBeanRealm> beans = null;
        try {
            mRealm.beginTransaction();
            RealmResults<AccountBeanRealm> results = mRealm.where(AccountBeanRealm.class).findAll();
            mRealm.commitTransaction();
            // The copy is made while mRealm is still open, before the finally block closes it, so
            // the returned list outlives the instance.
            beans = new ArrayList<>(mRealm.copyFromRealm(results));
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            beans = new ArrayList<>();
        } finally {
            destroyUtil();
        }
        return beans;
    }

    /**
     * Returns detached copies of the sound effects stored for the signed-in alias. mRealm is left
     * open.
     */
    public List<SoundEffectBeanRealm> queryAllByAlias() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<SoundEffectBeanRealm> allQueryQuery = mRealm.where(SoundEffectBeanRealm.class);
        allQueryQuery.equalTo("alias", UserSession.getAlias());
        RealmResults<SoundEffectBeanRealm> realmResults = allQueryQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * Returns detached copies of every chat row for all accounts, in storage order.
     */
    public List<ChatBeanRealm> queryAllChat() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> realmResults = mRealm.where(ChatBeanRealm.class).findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * Returns null for an empty alias. Otherwise it returns live results that are only usable
     * while mRealm stays open.
     */
    public RealmResults<MessageBeanRealm> queryBaseMemberByAliasAndKeyword(String alias, String keyword) {
        if (StringUtils.isEmpty(alias)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> results;
        if (StringUtils.isEmpty(keyword)) {
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", alias);
            // Sorted by isTopping descending, then createTime descending, so pinned summaries come
            // first and each group runs newest to oldest.
            query.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            results = query.findAll();
        } else {
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", alias);
            // With a keyword, a summary matches when groupName, userName or friendRemark contains
            // it. contains is case-sensitive by default in Realm.
            query.contains("groupName", keyword);
            query.or();
            query.equalTo("accountId", alias);
            query.contains("userName", keyword);
            query.or();
            query.equalTo("accountId", alias);
            query.contains("friendRemark", keyword);
            query.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            results = query.findAll();
        }
        return results;
    }

    /**
     * 根据 账号ID  查询 指定已读状态 的指定类型 消息
     */
    public List<ChatBeanRealm> queryChatByAccountIdAndCodeIsRead(String accountId, int code, boolean isRead) {
        // Returns an empty list for an empty account. Otherwise it returns matching chats in
        // ascending id order as detached copies.
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<ChatBeanRealm> query;
        query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);

        query.equalTo("isRead", isRead);
        query.equalTo("code", code);

        query.sort("id");
        RealmResults<ChatBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));

    }

    /**
     * 根据 账号ID 查询这个账号所有的 所有 聊天
     */
    public List<ChatBeanRealm> queryChatByAlias(final String accountId) {
        // Returns every chat of the account, highest id first, as detached copies.
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID  统计 指定已读状态 的指定类型 消息数量
     */
    public int queryChatByAliasAndCodeIsRead(final String accountId, int code, boolean isRead) {
        // Counts rather than lists. It returns 0 for an empty account, and the sort does not
        // affect the count.
        if (StringUtils.isEmpty(accountId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);

        query.equalTo("isRead", isRead);
        query.equalTo("code", code);
        query.sort("id");
        return query.findAll().size();
    }

    /**
     * 根据 账号ID 查询这个账号所有的 所有 聊天
     */
    public List<ChatBeanRealm> queryChatByAliasAndFriendId(String accountId, final String partnerId) {
        // Returns a partner's chats in ascending id order. Both ids are required, or an empty list
        // comes back.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.sort("id");
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 查询这个账号所有的 所有 聊天
     */
    public List<ChatBeanRealm> queryChatByAliasAndFrom(String accountId, final String from) {
        // Matches the from column instead of partnerId and returns the rows in ascending id order.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(from)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("from", from);
        listenQuery.sort("id");
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 查询这个账号所有的 所有 聊天
     */
    public List<ChatBeanRealm> queryChatByAliasAndGroupId(String accountId, final String groupId) {
        // Returns all chats of the account in one group in ascending id order.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(groupId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("groupId", groupId);
        listenQuery.sort("id");
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 查询这个账号所有的 所有 聊天
     */
    public List<ChatBeanRealm> queryChatByAliasAndGroupIdFriendId(String accountId, final String groupId, final String from) {
        // All three ids are required. The rows are returned highest id first.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(groupId) || StringUtils.isEmpty(from)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("groupId", groupId);
        listenQuery.equalTo("from", from);
        listenQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 朋友id  查询所有 指定类型 消息
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdCode(String accountId, final String partnerId, int code) {
        // Returns a partner's chats with one code in ascending id order.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);

        query.equalTo("code", code);
        query.sort("id");
        RealmResults<ChatBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 朋友id  查询最近的 count 条聊天,按时间正序返回
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdOnPage(String accountId, final String partnerId, int count) {
        // Returns the newest count chats with a partner, oldest first. For example, with ids 1 to
        // 10 and count 3, the query yields 10, 9, 8 and the method returns 8, 9, 10.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);
        query.sort("id", Sort.DESCENDING);
        // The limit is applied after the descending sort, which is why the rows kept are the ones
        // with the highest ids.
        query.limit(count);
        RealmResults<ChatBeanRealm> realmResults = query.findAll();
        List<ChatBeanRealm> chats = mRealm.copyFromRealm(realmResults);
        // copyFromRealm already returns a separate list, so it is reversed in place and returned
        // without wrapping.
        Collections.reverse(chats);
        return chats;
    }

    /**
     * 查询第一条 @ 指定成员 的聊天在倒序聊天列表中的位置
     */
    public int queryChatByAliasAndPartnerIdToMemberIsSeeAt(final String accountId, final String partnerId, final String toMembers, boolean isSeeAt) {
        // Returns -1 when an argument is empty or nothing matches. Otherwise it finds the
        // lowest-id chat whose toMembers contains the member and whose isSeeAt equals the flag,
        // then returns that chat's position in the partner's chats sorted highest id first.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId) || StringUtils.isEmpty(toMembers)) {
            return -1;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);
        query.contains("toMembers", toMembers);
        query.equalTo("isSeeAt", isSeeAt);
        query.sort("id");
        ChatBeanRealm chat = query.findFirst();
        if (chat == null) {
            return -1;
        }
        query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);

        query.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> chats = query.findAll();
        // For example, with partner chat ids 1 to 5 and a match at id 2, the descending list is 5,
        // 4, 3, 2, 1, so the result is 3.
        return chats.indexOf(chat);

    }

    /**
     * 根据 账号ID  查询这个账号所有的某个状态的朋友聊天
     */
    public List<ChatBeanRealm> queryChatByCode(final String accountId, int code) {
        // A code of -1 returns an empty list without querying.
        if (StringUtils.isEmpty(accountId) || code == -1) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);

        query.equalTo("code", code);

        query.sort("id");
        RealmResults<ChatBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 查询 账号还有 messageId的 所有 聊天
     */
    public List<ChatBeanRealm> queryChatByMessageId(String accountId, String messageId) {
        // Returns every chat of the account with this messageId in ascending id order, because a
        // messageId can match more than one row.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<ChatBeanRealm> allQueryQuery = mRealm.where(ChatBeanRealm.class);
        allQueryQuery.equalTo("accountId", accountId);
        allQueryQuery.equalTo("messageId", messageId);
        allQueryQuery.sort("id");
        RealmResults<ChatBeanRealm> realmResults = allQueryQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 朋友id  查询所有 两种指定类型 的消息
     */
    public List<ChatBeanRealm> queryChatByPartnerIdAndCode(String accountId, final String partnerId, int code, int code_1) {
        // A row matches if its code equals either code or code_1. The result is in ascending id
        // order.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.equalTo("code", code);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.equalTo("code", code_1);
        listenQuery.sort("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 朋友id  按关键字查询消息
     */
    public List<ChatBeanRealm> queryChatByPartnerIdAndKey(String accountId, final String partnerId, String key) {
        // A row matches when data, friendRemark, remark or status contains the key. Results run
        // highest id first.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId) || StringUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("data", key);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("friendRemark", key);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("remark", key);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("status", key);
        listenQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 窗口id  查询所有消息
     */
    public List<ChatBeanRealm> queryChatByWindowId(String accountId, final String windowId) {

        // Returns the account's chats in one window in ascending id order.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("windowId", windowId);
        listenQuery.sort("id");
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 窗口id  查询所有指定类型的消息
     */
    public List<ChatBeanRealm> queryChatByWindowIdAndCode(String accountId, final String windowId, int code) {
        // Filters the window's chats further to a single code.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("windowId", windowId);
        listenQuery.equalTo("code", code);
        listenQuery.sort("id");
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 朋友id  查询信息数量
     */
    public int queryChatCountByAliasAndPartnerId(String accountId, final String partnerId) {
        // Returns the size of the account/partner result set. It returns 0 when either id is
        // empty.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.sort("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return realmResults.size();
    }

    /**
     * 统计账号指定已读状态的消息数量,不含 code 为 11 的消息
     */
    public int queryChatCountByIsRead(String accountId, boolean isRead) {
        // count() asks the database for the number without building a list.
        if (StringUtils.isEmpty(accountId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query1 = mRealm.where(ChatBeanRealm.class);
        query1.equalTo("accountId", accountId);
        query1.equalTo("isRead", isRead);
        query1.notEqualTo("code", 11);

        return (int) query1.count();
    }

    /**
     * 根据 账号ID 和 窗口id  查询信息数量
     */
    public int queryChatCountByWindowIdAndIsRead(String accountId, final String windowId, boolean isRead) {
        // Counts the window's chats whose isRead equals the flag, using count() directly.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(windowId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("windowId", windowId);
        listenQuery.equalTo("isRead", isRead);

        return (int) listenQuery.count();
    }

    /**
     * 根据 账号ID 和 朋友id  查询所有指定类型的消息
     */
    public List<ChatBeanRealm> queryChatDescByAliasAndPartnerIdCode(String accountId, final String partnerId, int code) {
        // Same filter as queryChatByAliasAndPartnerIdCode, but the rows come back highest id
        // first.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);

        listenQuery.equalTo("code", code);
        listenQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 账号ID 和 朋友id  查询所有指定类型的消息
     */
    public List<ChatBeanRealm> queryChatDescByPartnerIdAndCode(String accountId, final String partnerId, int code, int code_1) {
        // Either code matches, as in queryChatByPartnerIdAndCode, but the order runs highest id
        // first.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.equalTo("code", code);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.equalTo("code", code_1);
        listenQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * Searches data, userName, friendRemark and status for the key, whereas
     * queryChatByPartnerIdAndKey searches remark in place of userName. Results run highest id
     * first.
     */
    public List<ChatBeanRealm> queryChatDescByPartnerIdAndKey(String accountId, final String partnerId, String key) {
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId) || StringUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("data", key);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("userName", key);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("friendRemark", key);
        listenQuery.or();
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        listenQuery.contains("status", key);
        listenQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 查询指定已读状态消息的id字符串,以逗号分隔
     */
    public String queryChatIds(String accountId, int code, boolean isRead) {
        // Returns "" for an empty account. Otherwise it joins the messageIds of the matching chats
        // with commas, in ascending id order.
        if (StringUtils.isEmpty(accountId)) {
            return "";
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("code", code);
        query.equalTo("isRead", isRead);
        query.sort("id");
        List<ChatBeanRealm> chats = new ArrayList<>(mRealm.copyFromRealm(query.findAll()));
        // The instance is closed before the ids are joined, which works because chats holds
        // detached copies.
        destroyUtil();
        String ids = "";
        for (ChatBeanRealm chat : chats) {
            // The first id is taken as it is and each later one is joined with a comma. For
            // messageIds a, b and c this yields "a,b,c", and with no rows it returns "".
            ids = StringUtils.isEmpty(ids) ? chat.getMessageId() : StringUtils.concat(ids, ",", chat.getMessageId());
        }
        return ids;
    }

    /**
     * Returns -1 when the account is empty or the code is -1. Otherwise it looks up the lowest-id
     * chat with this messageId and code and returns its position in the account's chats of that
     * code, sorted by ascending id.
     */
    public int queryChatIndexByCode(final String accountId, int code, String messageId) {
        if (StringUtils.isEmpty(accountId) || code == -1) {
            return -1;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("code", code);
        query.sort("id");
        RealmResults<ChatBeanRealm> allChats = query.findAll();

        query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("messageId", messageId);
        query.equalTo("code", code);
        query.sort("id");
        ChatBeanRealm chat = query.findFirst();
        return allChats.indexOf(chat);
    }

    /**
     * 查询 id 所在位置
     */
    public int queryChatIndexByFriendId(final String accountId, String partnerId, ChatBeanRealm chatBean) {
        // Returns 0, not -1, when an id is empty. The second query ignores partnerId and takes the
        // highest-id chat with chatBean's messageId, then finds it in the partner's chats sorted
        // highest id first.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);
        query.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> allChats = query.findAll();

        query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("messageId", chatBean.getMessageId());
        query.sort("id", Sort.DESCENDING);
        ChatBeanRealm chat = query.findFirst();
        return allChats.indexOf(chat);
    }

    /**
     * 查询某个人的某个消息在最近 count 条聊天中的位置
     */
    public int queryChatIndexByMessageId(final String accountId, String partnerId, String messageId, int count) {
        // Returns 0 when an id is empty. Otherwise it returns the message's position within only
        // the newest count chats with the partner.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId) || StringUtils.isEmpty(messageId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);
        // Ascending order puts the most recent chats at the end of the list, the part kept
        // below.
        query.sort("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> results = query.findAll();
        // For example, with 10 results and count 3 this takes subList(7, 10). With count 20,
        // Math.max clamps the start to 0 and keeps all 10.
        List<ChatBeanRealm> allChats = results.subList(Math.max(0, results.size() - count), results.size());


        query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("messageId", messageId);

        // indexOf is evaluated before destroyUtil closes the instance, because the sublist holds
        // live objects.
        int index = allChats.indexOf(query.findFirst());
        destroyUtil();

        return index;
    }

    /**
     * 查询选中的 提示音
     */
    public int queryChooseSoundPath() {
        // Returns the sound path of the chosen effect, or R.raw.music_rain_flowers when no effect
        // is chosen.
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        int soundPath = R.raw.music_rain_flowers;
        RealmQuery<SoundEffectBeanRealm> chooseQueryQuery = mRealm.where(SoundEffectBeanRealm.class);
        chooseQueryQuery.equalTo("isChoose", true);
        RealmResults<SoundEffectBeanRealm> soundEffectBeanRealmQueryResults = chooseQueryQuery.findAllAsync();
        // load() makes the async query finish before the loop reads it.
        soundEffectBeanRealmQueryResults.load();
        // If more than one row is marked as chosen, the last one iterated decides the result.
        for (SoundEffectBeanRealm soundEffect : soundEffectBeanRealmQueryResults) {
            soundPath = soundEffect.getSoundPath();
        }
        destroyUtil();
        return soundPath;
    }

    /**
     * Returns the account's summaries with pinned entries first and newest first within each
     * group.
     */
    public List<MessageBeanRealm> queryDescMessageByAlias(final String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> results = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(results));
    }

    /**
     * The partnerId argument is compared against windowId and the isRead argument against
     * messageId. The result is the position of the lowest-id chat with that messageId in the
     * window's chats of the given code, sorted by ascending id.
     */
    public int queryIndexByCodeAndMessageId(String accountId, String partnerId, int code, String isRead) {
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(isRead)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("windowId", partnerId);
        query.equalTo("code", code);
        query.sort("id");
        RealmResults<ChatBeanRealm> allChats = query.findAll();

        query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("messageId", isRead);
        query.sort("id");
        ChatBeanRealm chat = query.findFirst();
        return allChats.indexOf(chat);

    }

    /**
     * 查询按 id 升序的第一条通知聊天记录
     */
    public ChatBeanRealm queryLastNoticeChat(final String accountId, String partnerId, int code, boolean isRead) {
        // Returns a detached copy of the lowest-id chat that matches the account, partner and code
        // and whose isSeeNotice equals the isRead argument, or null.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);
        query.equalTo("code", code);
        query.equalTo("isSeeNotice", isRead);
        query.sort("id", Sort.ASCENDING);
        ChatBeanRealm chatBeanRealm = query.findFirst();
        if (chatBeanRealm == null) {
            return null;
        }
        return mRealm.copyFromRealm(chatBeanRealm);
    }

    /**
     * 查询 消息最大的id
     */
    public Long queryMaxChatId() {
        // Returns the highest chat id, or 0 when the table has no rows, because max returns null
        // for an empty table. For example, ids 3, 7 and 5 give 7.
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        Number currentIdNum = mRealm.where(ChatBeanRealm.class).max("id");
        if (currentIdNum == null) {
            return 0L;
        }
        return currentIdNum.longValue();
    }

    /**
     * Returns the avatar URL of the last member matched by partnerId, or "" when there is none.
     * queryMemberByPartnerId leaves mRealm open.
     */
    public String queryMemberAvatarByFriendId(String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId) || StringUtils.isEmpty(accountId)) {
            return "";
        }
        List<MemberBeanRealm> results = queryMemberByPartnerId(accountId, friendId);
        String avatarUrl = "";
        for (MemberBeanRealm member : results) {
            avatarUrl = member.getAvatarUrl();
        }
        return avatarUrl;
    }

    /**
     * Returns the account's members with the highest dataId first, as detached copies.
     */
    public List<MemberBeanRealm> queryMemberByAlias(final String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.sort("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 是否是朋友添加条件 查询
     */
    public List<MemberBeanRealm> queryMemberByAliasAndIsFriend(final String accountId, boolean isFriend) {
        // Returns the members whose isFriend equals the flag, in storage order.
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("isFriend", isFriend);

        RealmResults<MemberBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * 根据 关键字 查询
     */
    public List<MessageBeanRealm> queryMemberByAliasAndKeyword(final String accountId, String keyWord) {
        // Same search as queryBaseMemberByAliasAndKeyword, but it returns detached copies and an
        // empty list for an empty account instead of null.
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> results;
        if (StringUtils.isEmpty(keyWord)) {
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            results = query.findAll();
        } else {
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.contains("groupName", keyWord);
            query.or();

            query.equalTo("accountId", accountId);
            query.contains("userName", keyWord);

            query.or();
            query.equalTo("accountId", accountId);
            query.contains("friendRemark", keyWord);
            query.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            results = query.findAll();
        }
        return new ArrayList<>(mRealm.copyFromRealm(results));
    }

    /**
     * Only friendId is checked for emptiness, and it is compared against windowId. Results come
     * back newest createTime first.
     */
    public List<MessageBeanRealm> queryMemberByAliasAndWindowId(final String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("windowId", friendId);

        query.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> results = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(results));
    }

    /**
     * Returns every summary of the account except those whose partnerId equals ignoreId, newest
     * first.
     */
    public List<MessageBeanRealm> queryMemberByAliasExceptId(final String accountId, String ignoreId) {
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(ignoreId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", accountId);

        query.notEqualTo("partnerId", ignoreId);
        query.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> results = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(results));
    }

    /**
     * 查询朋友
     */
    public List<MemberBeanRealm> queryMemberByFriend(final String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
        query.equalTo("accountId", accountId);

        // The two branches keep rows whose friendId is not empty or not null. Results are ordered
        // by dataId descending.
        query.notEqualTo("friendId", "");
        query.or();
        query.equalTo("accountId", accountId);
        query.notEqualTo("friendId", (String) null);

        query.sort("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * Copies the rows before the finally block runs destroyUtil, so the returned list stays usable
     * after the instance closes. It returns an empty list on failure.
     */
    public List<MemberBeanRealm> queryMemberByFriendAlias(final String accountId, final String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("friendId", friendId);
            query.sort("dataId", Sort.DESCENDING);
            RealmResults<MemberBeanRealm> realmResults = query.findAll();
            List<MemberBeanRealm> members = mRealm.copyFromRealm(realmResults);
            mRealm.commitTransaction();
            return members;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Loads the account's friends through queryMemberByAliasAndIsFriend, scans them for a matching
     * friendId and stops at the first hit. It always closes mRealm afterwards.
     */
    public boolean queryMemberByFriendAliasISFriend(final String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId) || StringUtils.isEmpty(accountId)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        List<MemberBeanRealm> beans = queryMemberByAliasAndIsFriend(accountId, true);
        boolean isFriend = false;
        for (MemberBeanRealm member : beans) {
            if (StringUtils.isEqual(friendId, member.getFriendId())) {
                isFriend = true;
                break;
            }
        }
        destroyUtil();
        return isFriend;
    }

    /**
     * groupId is compared as a number here, so members with groupId 0 are left out.
     */
    public List<MemberBeanRealm> queryMemberByGroup(final String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.notEqualTo("groupId", 0);
        query.sort("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * Matches friendId against the partnerId column and returns detached copies. It leaves mRealm
     * open.
     */
    public List<MemberBeanRealm> queryMemberByPartnerId(String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", friendId);
        RealmResults<MemberBeanRealm> realmResults = query.findAll();
        realmResults.load();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }

    /**
     * Returns the friend description of the last member matched by partnerId, or "".
     */
    public String queryMemberDescByFriendId(String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId) || StringUtils.isEmpty(accountId)) {
            return "";
        }
        List<MemberBeanRealm> results = queryMemberByPartnerId(accountId, friendId);
        String desc = "";
        for (MemberBeanRealm member : results) {
            desc = member.getFriendDesc();
        }
        return desc;
    }

    /**
     * Returns the nickname of the last member matched by partnerId, or "".
     */
    public String queryMemberNickNameByFriendId(String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId) || StringUtils.isEmpty(accountId)) {
            return "";
        }
        List<MemberBeanRealm> results = queryMemberByPartnerId(accountId, friendId);
        String nickName = "";
        for (MemberBeanRealm member : results) {
            nickName = member.getNickName();
        }
        return nickName;
    }

    /**
     * Unlike its siblings, this matches on friendId through queryMemberByFriendAlias, which also
     * closes mRealm.
     */
    public String queryMemberRemarkByFriendId(String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId) || StringUtils.isEmpty(accountId)) {
            return "";
        }
        List<MemberBeanRealm> results = queryMemberByFriendAlias(accountId, friendId);
        String remark = "";
        for (MemberBeanRealm member : results) {
            remark = member.getFriendRemark();
        }
        return remark;
    }

    /**
     * Returns the account's summaries, pinned first and then newest first.
     */
    public List<MessageBeanRealm> queryMessageByAlias(final String alias) {
        if (StringUtils.isEmpty(alias)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", alias);
        query.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> results = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(results));
    }

    /**
     * 通过from 查询 当前对象的消息
     *
     * @param accountId  账号ID
     */
    public List<MessageBeanRealm> queryMessageByAliasAndFrom(final String accountId, final String partnerId) {
        // Returns null, not an empty list, when partnerId is empty. Otherwise it matches partnerId
        // against the from column.
        if (StringUtils.isEmpty(partnerId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("from", partnerId);
        query.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> results = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(results));
    }

    /**
     * 通过partnerId 查询 当前对象的消息
     *
     * @param accountId 账号ID
     */
    public List<MessageBeanRealm> queryMessageByAliasAndPartnerId(final String accountId, final String partnerId) {
        // Returns null for an empty partnerId. Otherwise it returns the summaries with this
        // partnerId, newest first.
        if (StringUtils.isEmpty(partnerId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);
        query.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> results = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(results));
    }

    /**
     * Returns a detached copy of the member with the highest dataId, or null when there is no
     * match or the read fails. The instance is always closed.
     */
    public MemberBeanRealm queryOneMemberByFriendAlias(final String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("friendId", friendId);
            query.sort("dataId", Sort.DESCENDING);
            MemberBeanRealm member = query.findFirst();
            if (member != null) {
                member = mRealm.copyFromRealm(member);
            }
            mRealm.commitTransaction();
            return member;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
        return null;
    }

    /**
     * Returns a detached copy of the newest summary in the window, or null. friendId is compared
     * against windowId.
     */
    public MessageBeanRealm queryOneMessageByAliasAndWindowId(final String accountId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("windowId", friendId);

        query.sort("createTime", Sort.DESCENDING);
        MessageBeanRealm message = query.findFirst();
        if (message == null) {
            return null;
        }
        return mRealm.copyFromRealm(message);
    }

    /**
     * 根据 messageId 查询单条信息
     */
    public ChatBeanRealm querySingleChatByAliasAndCodeMessageId(String accountId, int code, String messageId) {
        // Returns a detached copy of the lowest-id chat matching the account, messageId and code,
        // or null.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("messageId", messageId);
        query.equalTo("code", code);
        query.sort("id");
        ChatBeanRealm chat = query.findFirst();
        if (chat == null) {
            return null;
        }
        return mRealm.copyFromRealm(chat);
    }

    /**
     * 根据 messageId 查询单条信息
     */
    public ChatBeanRealm querySingleChatByMessageId(String accountId, String messageId) {
        // Same as above without the code filter. The lowest id wins when a messageId has several
        // rows.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("messageId", messageId);
        query.sort("id");
        ChatBeanRealm chat = query.findFirst();
        if (chat == null) {
            return null;
        }
        return mRealm.copyFromRealm(chat);
    }

    /**
     * Counts pinned summaries, those with isTopping equal to 1. With a keyword, each OR branch
     * pairs one searched field with the account and pin conditions.
     */
    public int queryTopMessageCount(String alias, String keyWord) {
        if (StringUtils.isEmpty(alias)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        long count;
        if (StringUtils.isEmpty(keyWord)) {
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", alias);
            query.equalTo("isTopping", 1);
            count = query.count();
        } else {
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", alias);
            query.contains("groupName", keyWord);
            query.equalTo("isTopping", 1);
            query.or();

            query.equalTo("accountId", alias);
            query.contains("userName", keyWord);
            query.equalTo("isTopping", 1);
            query.or();
            query.equalTo("accountId", alias);
            query.equalTo("isTopping", 1);
            query.contains("friendRemark", keyWord);
            count = query.count();
        }
        return (int) count;
    }

    /**
     * 去除 重复的数据
     */
    public void removeDuplicateData(final String accountId) {

        // Runs the whole pass in one transaction with no try block and leaves mRealm open
        // afterwards.
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealm.beginTransaction();
        RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> results = query.findAll();
        // The outer loop walks detached copies, so deletions made inside the loop cannot change
        // the list being iterated.
        List<MessageBeanRealm> beans = mRealm.copyFromRealm(results);
        for (MessageBeanRealm message : beans) {
            RealmQuery<MessageBeanRealm> msgQuery = mRealm.where(MessageBeanRealm.class);
            msgQuery.equalTo("accountId", accountId);
            msgQuery.equalTo("windowId", message.getWindowId());
            // Within a window the rows are ordered newest first, so index 0 is the most recent
            // summary.
            msgQuery.sort("createTime", Sort.DESCENDING);
            RealmResults<MessageBeanRealm> msgResult = msgQuery.findAll();
            for (int i = 0; i < msgResult.size(); i++) {
                if (i != 0) {
                    msgResult.deleteFromRealm(i);
                }
            }
        }
        mRealm.commitTransaction();
    }

    /**
     * Both alias and token must be non-empty. avatar and nickname are written as given, even when
     * empty.
     */
    public void updateAccount(final String alias, final String token, final String avatar, final String nickname) {
        if (StringUtils.isEmpty(alias) || StringUtils.isEmpty(token)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<AccountBeanRealm> query = realm.where(AccountBeanRealm.class);
                query.equalTo("alias", alias);
                RealmResults<AccountBeanRealm> results = query.findAll();
                // Every account row with the alias gets the same token, avatar and nickname.
                for (AccountBeanRealm account : results.createSnapshot()) {
                    account.setToken(token);
                    account.setAvatar(avatar);
                    account.setNickname(nickname);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Updates the avatar on the account's chats whose from column equals friendId. It runs in the
     * background and leaves mRealm open.
     */
    public void updateChatAvatarByFriendId(String alias, String friendId, String avatar) {
        if (StringUtils.isEmpty(alias) || StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("from", friendId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setAvatarUrl(avatar);
                }
            }
        });
    }

    /**
     * Sets friendRemark on the chats whose from matches, in the background, with no closing
     * callback.
     */
    public void updateChatFriendRemarkByFrom(final String alias, final String from, final String friendRemark) {
        if (StringUtils.isEmpty(alias) || StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("from", from);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setFriendRemark(friendRemark);
                }
            }
        });
    }

    /**
     * Sets isListen on every chat of the account with this messageId. mRealm is closed on success.
     */
    public void updateChatIsListenByMessageId(final String accountId, final String messageId, final boolean isListen) {
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsListen(isListen);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 根据 账号ID 和  指定状态 朋友id  置为已读
     */
    public void updateChatIsReadByAliasAndPartnerIdCode(final String accountId, final String partnerId, final int checkCode, final boolean isRead) {
        // Selects the partner's chats with checkCode whose isRead equals the given flag, then sets
        // each one's isRead to true.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("partnerId", partnerId);

                query.equalTo("code", checkCode);
                query.equalTo("isRead", isRead);

                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsRead(true);
                }
            }
        });
    }

    /**
     * 更新指定code的已读状态为isRead
     */
    public void updateChatIsReadByCode(final String accountId, final int code, final boolean isRead) {
        // A code of -1 is a no-op. Rows currently holding !isRead are flipped, so with isRead true
        // every unread row of that code becomes read.
        if (StringUtils.isEmpty(accountId) || code == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("code", code);
                // Filtering on the opposite value means only rows that actually change are
                // touched.
                query.equalTo("isRead", !isRead);

                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsRead(isRead);
                }
            }
        });
    }

    /**
     * 根据 账号ID 和 朋友id  更新 已读状态
     */
    public void updateChatIsReadByPartnerId(final String accountId, final String partnerId,
                                            final boolean isReadBefore, final boolean isReadAfter) {
        // Moves the partner's chats from isReadBefore to isReadAfter. The snapshot keeps the set
        // fixed while the filtered column changes.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("partnerId", partnerId);
                query.equalTo("isRead", isReadBefore);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsRead(isReadAfter);
                }
            }
        });
    }

    /**
     * 根据 账号ID 和 朋友id  将指定类型消息 置为已读
     */
    public void updateChatIsReadByPartnerIdAndCode(final String accountId, final String partnerId, final int code, final boolean isRead) {
        // Selects the partner's chats of one code whose isRead equals the flag and sets each to
        // true.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("partnerId", partnerId);

                query.equalTo("code", code);
                query.equalTo("isRead", isRead);

                RealmResults<ChatBeanRealm> results = query.findAll();

                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsRead(true);
                }
            }
        });
    }

    /**
     * 根据 账号ID 和 窗口id  更新 已读状态
     */
    public void updateChatIsReadByWindowId(final String accountId, final String windowId,
                                           final boolean isReadBefore, final boolean isReadAfter) {
        // Window version of the read-state change. It runs synchronously and leaves mRealm open.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("windowId", windowId);
            query.equalTo("isRead", isReadBefore);
            RealmResults<ChatBeanRealm> results = query.findAll();

            for (ChatBeanRealm chat : results.createSnapshot()) {
                chat.setIsRead(isReadAfter);
            }
            mRealm.commitTransaction();

        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * Sets isSave on every chat of the account with this messageId, in the background.
     */
    public void updateChatIsSaveByMessageId(final String accountId, final String messageId, final boolean isSave) {
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsSave(isSave);
                }
            }
        });
    }

    /**
     * Only chats whose isSeeAt is still false and whose toMembers contains userId are updated.
     * mRealm is closed on success.
     */
    public void updateChatIsSeeAtByToMember(final String alias, final String userId, final boolean isSeeAt) {
        if (StringUtils.isEmpty(alias) || StringUtils.isEmpty(userId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", alias);
                query.contains("toMembers", userId);
                query.equalTo("isSeeAt", false);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsSeeAt(isSeeAt);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 根据 账号ID 和 发送者  更新 好友状态和备注
     */
    public void updateChatRemarkByPartner(final String alias, final String partnerId,
                                          final boolean isFriend, final String friendRemark) {
        // Updates isFriend and friendRemark on chats whose from equals partnerId.
        if (StringUtils.isEmpty(alias) || StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("from", partnerId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsFriend(isFriend);
                    chat.setFriendRemark(friendRemark);
                }
            }
        });
    }

    /**
     * 根据 聊天 messageId 更改状态
     */
    public void updateChatSendFailByMessageId(final String accountId, final String messageId, final String err) {
        // Marks the chats as failed by clearing success and sending and storing err as the error
        // text, then closes on success.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsSendSuccess(false);
                    chat.setIsSendError(true);
                    chat.setIsSending(false);
                    chat.setSendErrorText(err);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 根据 聊天 messageId 更改状态
     */
    public void updateChatSendSuccessByMessageId(final String accountId, final String messageId, final String text) {
        // Marks the chats as sent and stores text in the same sendErrorText field that the failure
        // path uses.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsSendSuccess(true);
                    chat.setIsSendError(false);
                    chat.setIsSending(false);
                    chat.setSendErrorText(text);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 根据 聊天 messageId 更改状态
     */
    public void updateChatStatusByMessageId(final String accountId, final String messageId, final String status, final String text) {
        // Writes status, and writes text into showType, on every chat with this messageId.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setStatus(status);
                    chat.setShowType(text);
                }
            }
        });
    }

    /**
     * Each row gets its own small transaction. Only the row whose id equals soundId is marked
     * chosen, so with ids 1, 2 and 3 and soundId 2, only row 2 ends up true.
     */
    public void updateChooseSoundEffect(Long soundId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<SoundEffectBeanRealm> realmQuery = mRealm.where(SoundEffectBeanRealm.class);
        realmQuery.equalTo("alias", UserSession.getAlias());
        final RealmResults<SoundEffectBeanRealm> soundEffectBeanRealms = realmQuery.findAll();
        if (soundEffectBeanRealms.size() > 0) {
            for (SoundEffectBeanRealm data : soundEffectBeanRealms) {
                mRealm.beginTransaction();
                if (data.getId().equals(soundId)) {
                    data.setIsChoose(true);
                } else {
                    data.setIsChoose(false);
                }
                mRealm.commitTransaction();
            }
        }
        destroyUtil();
    }

    /**
     * Sets friendDesc on members matched by friendId in the background, then closes on success.
     */
    public void updateFriendDesc(String accountId, String friendId, final String friendDesc) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MemberBeanRealm> query = realm.where(MemberBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("friendId", friendId);
                RealmResults<MemberBeanRealm> members = query.findAll();
                for (MemberBeanRealm member : members.createSnapshot()) {
                    member.setFriendDesc(friendDesc);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Sets the disturb flag on members matched by friendId.
     */
    public void updateFriendDisturb(String accountId, String friendId, final boolean disturb) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MemberBeanRealm> query = realm.where(MemberBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("friendId", friendId);
                RealmResults<MemberBeanRealm> members = query.findAll();
                for (MemberBeanRealm member : members.createSnapshot()) {
                    member.setDisturb(disturb);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 更新朋友信息
     */
    public void updateFriendInfoByFriendId(String accountId, String friendId, final String friendRemark, final boolean isFriend) {
        // This overload is synchronous. It writes isFriend and friendRemark and closes in every
        // case.
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("friendId", friendId);
            RealmResults<MemberBeanRealm> members = query.findAll();
            for (MemberBeanRealm member : members.createSnapshot()) {
                member.setIsFriend(isFriend);
                member.setFriendRemark(friendRemark);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * 更新朋友信息
     */
    public void updateFriendInfoByFriendId(final String accountId, final String friendId,
                                           final String friendRemark, final String avatarUrl,
                                           final String nickName, final boolean isFriend,
                                           final boolean disturb) {
        // This overload runs in the background and writes five fields on each member matched by
        // friendId.
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MemberBeanRealm> query = realm.where(MemberBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("friendId", friendId);
                RealmResults<MemberBeanRealm> members = query.findAll();
                for (MemberBeanRealm member : members.createSnapshot()) {
                    member.setFriendRemark(friendRemark);
                    member.setAvatarUrl(avatarUrl);
                    member.setNickName(nickName);
                    member.setIsFriend(isFriend);
                    member.setDisturb(disturb);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    public void updateFriendRemarkByFriendId(final String accountId, final String partnerId,
                                             final String friendRemark) {
        // Despite taking a friend id, this updates friendRemark on the summaries whose partnerId
        // matches, not on members.
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("partnerId", partnerId);
                RealmResults<MessageBeanRealm> members = query.findAll();
                for (MessageBeanRealm member : members.createSnapshot()) {
                    member.setFriendRemark(friendRemark);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Sets the group avatar URL on every chat of the account in that group.
     */
    public void updateGroupAvatarAndGroupId(final String accountId, final String groupId, final String groupAvatarUrl) {
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("groupId", groupId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setGroupAvatarUrl(groupAvatarUrl);
                }
            }
        });
    }

    /**
     * Sets the group name on every chat of the account in that group.
     */
    public void updateGroupNameByGroupId(final String accountId, final String groupId, final String groupName) {
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("groupId", groupId);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setGroupName(groupName);
                }
            }
        });
    }

    /**
     * Sets isFriend on every member of the account that has a non-null friendId. Nothing is
     * checked before the write.
     */
    public void updateIsFriend(final String accountId, final boolean isFriend) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MemberBeanRealm> query = realm.where(MemberBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.isNotNull("friendId");
                RealmResults<MemberBeanRealm> members = query.findAll();
                for (MemberBeanRealm member : members.createSnapshot()) {
                    member.setIsFriend(isFriend);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 更新朋友信息
     */
    public void updateIsFriendByFriendId(String accountId, String friendId, final boolean isFriend) {
        // Synchronous isFriend update for members matched by friendId. It always closes.
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> query = mRealm.where(MemberBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("friendId", friendId);
            RealmResults<MemberBeanRealm> members = query.findAll();
            for (MemberBeanRealm member : members.createSnapshot()) {
                member.setIsFriend(isFriend);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Same effect as updateChatIsReadByCode: only rows whose current isRead differs from the
     * target are flipped.
     */
    public void updateIsReadByCodeAndPartnerId(final String accountId, final int code, final boolean isRead) {

        if (StringUtils.isEmpty(accountId) || code == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("code", code);

                query.equalTo("isRead", !isRead);
                RealmResults<ChatBeanRealm> results = query.findAll();
                for (ChatBeanRealm chat : results.createSnapshot()) {
                    chat.setIsRead(isRead);
                }
            }
        });
    }

    /**
     * Pins or unpins members matched by partnerId. isTopping is stored as an int.
     */
    public void updateIsTopping(final String alias, final String friendId, final int isTopping) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MemberBeanRealm> query = realm.where(MemberBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("partnerId", friendId);
                RealmResults<MemberBeanRealm> members = query.findAll();
                for (MemberBeanRealm member : members.createSnapshot()) {
                    member.setIsTopping(isTopping);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Sets isTopping on the summaries with this partnerId, which is what the summary queries sort
     * on.
     */
    public void updateIsToppingByPartnerId(final String alias, final String partnerId, final int isTopping) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("partnerId", partnerId);
                RealmResults<MessageBeanRealm> results = query.findAll();
                for (MessageBeanRealm message : results.createSnapshot()) {
                    message.setIsTopping(isTopping);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Writes friendRemark on members matched by friendId, then closes on success.
     */
    public void updateMemberFriendRemarkByFriendId(String accountId, String friendId, final String friendRemark) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MemberBeanRealm> query = realm.where(MemberBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("friendId", friendId);
                RealmResults<MemberBeanRealm> members = query.findAll();
                for (MemberBeanRealm member : members.createSnapshot()) {
                    member.setFriendRemark(friendRemark);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Synchronous disturb update on the summaries with this messageId. It always closes.
     */
    public void updateMessageByMessageIdAndIsDisturb(String accountId, String messageId, final boolean isDisturb) {
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("messageId", messageId);
            RealmResults<MessageBeanRealm> members = query.findAll();
            for (MessageBeanRealm member : members.createSnapshot()) {
                member.setDisturb(isDisturb);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Sets isListen on the summaries with this messageId in the background.
     */
    public void updateMessageByMessageIdAndIsListen(String accountId, String messageId, final boolean isListen) {
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("messageId", messageId);
                RealmResults<MessageBeanRealm> members = query.findAll();
                for (MessageBeanRealm member : members.createSnapshot()) {
                    member.setIsListen(isListen);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Sets isRead on every summary with this partnerId.
     */
    public void updateMessageByPartnerIdAndIsRead(String alias, String partnerId, final boolean isRead) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("partnerId", partnerId);
                RealmResults<MessageBeanRealm> members = query.findAll();
                for (MessageBeanRealm member : members.createSnapshot()) {
                    member.setIsRead(isRead);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Sets isSeeAt on every summary with this partnerId.
     */
    public void updateMessageByPartnerIdAndIsSeeAt(String alias, String partnerId, final boolean isSeeAt) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("partnerId", partnerId);
                RealmResults<MessageBeanRealm> members = query.findAll();
                for (MessageBeanRealm member : members.createSnapshot()) {
                    member.setIsSeeAt(isSeeAt);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * Overwrites unreadCount with count on every summary with this partnerId.
     */
    public void updateMessageByPartnerIdAndUnreadCount(String alias, String partnerId, final int count) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MessageBeanRealm> query = realm.where(MessageBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("partnerId", partnerId);
                RealmResults<MessageBeanRealm> members = query.findAll();
                for (MessageBeanRealm member : members.createSnapshot()) {
                    member.setUnreadCount(count);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * partnerId is compared against windowId. The method runs synchronously and leaves mRealm
     * open.
     */
    public void updateMessageInfo(String accountId, String partnerId, boolean isSeeAt, final boolean isRead, final int count) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> query = mRealm.where(MessageBeanRealm.class);
            query.equalTo("accountId", accountId);
            query.equalTo("windowId", partnerId);
            RealmResults<MessageBeanRealm> members = query.findAll();
            // Works on detached copies and writes each one back with insertOrUpdate inside the
            // same transaction.
            for (MessageBeanRealm member : mRealm.copyFromRealm(members)) {
                member.setIsSeeAt(isRead);
                member.setIsRead(isRead);
                member.setUnreadCount(count);
                mRealm.insertOrUpdate(member);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * Sets disturb on members whose partnerId matches, then closes on success.
     */
    public void updatePartnerDisturb(final String alias, final String friendId, final boolean disturb) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MemberBeanRealm> query = realm.where(MemberBeanRealm.class);
                query.equalTo("accountId", alias);
                query.equalTo("partnerId", friendId);
                RealmResults<MemberBeanRealm> members = query.findAll();
                for (MemberBeanRealm member : members.createSnapshot()) {
                    member.setDisturb(disturb);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                destroyUtil();
            }
        });
    }

    /**
     * 删除某个组的消息
     */
    public void deleteChat(final String accountId, final String groupId) {
        // Deletes at most 1000 of the group's chat rows per call, so larger groups need repeated
        // calls to clear completely.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ChatBeanRealm> query = realm.where(ChatBeanRealm.class);
                query.equalTo("accountId", accountId);
                query.equalTo("groupId", groupId);
                query.limit(1000);
                query.findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * 根据 账号ID 和 朋友id  查询指定已读状态的 消息数量
     */
    public int queryChatByAliasAndFriendId(String accountId, final String partnerId, String isRead) {
        // This overload counts instead of listing. It returns the number of the partner's chats
        // whose isRead matches the parsed flag.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> listenQuery = mRealm.where(ChatBeanRealm.class);
        listenQuery.equalTo("accountId", accountId);
        listenQuery.equalTo("partnerId", partnerId);
        // The read state is passed in as a String, parsed, and compared against the isRead column.
        listenQuery.equalTo("isRead", Boolean.parseBoolean(isRead));
        listenQuery.sort("id");
        RealmResults<ChatBeanRealm> realmResults = listenQuery.findAll();
        return realmResults.size();
    }

    /**
     * 根据 账号ID 和 朋友id  查询所有 未读 或 已读的指定类型 消息
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdCode(String accountId, final String partnerId, int code, boolean isRead) {
        // This overload adds a read-state filter to queryChatByAliasAndPartnerIdCode and returns
        // the rows in ascending id order.
        if (StringUtils.isEmpty(accountId) || StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> query = mRealm.where(ChatBeanRealm.class);
        query.equalTo("accountId", accountId);
        query.equalTo("partnerId", partnerId);

        query.equalTo("isRead", isRead);
        query.equalTo("code", code);
        query.sort("id");
        RealmResults<ChatBeanRealm> realmResults = query.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(realmResults));
    }
}
