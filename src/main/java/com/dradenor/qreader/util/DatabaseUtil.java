/*
 * Keeps in memory the ids a user has collected, in four types ("star", "sku", "topic", "subject"),
 * as two sets of lists: ids from the server collection and ids stored on the device (native). The
 * single instance is built on first access, and initCollection then reads both comma-joined id
 * strings from the application object into lists. When the user is logged in, native ids and
 * queued deletions are then sent to the server. collect and deleteCollect edit the native lists,
 * keep the deleting queue in step and write the lists back through savingNativeCollection. They
 * call the server at once only when logged in with mergeCollection set. Server callbacks either
 * remove a deleted id or put it back after a failed deletion, and syncCollection reloads every id
 * from the server and rebuilds the lists.
 */
package com.dradenor.qreader.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.util.api.handler.AsyncPreviousColloectionHandler;
import com.dradenor.qreader.util.api.handler.CollectionIdsHandler;
import com.dradenor.qreader.util.api.handler.DoCollectHandler;
import com.dradenor.qreader.util.api.handler.DoDeleteCollectHandler;
import com.dradenor.qreader.util.api.model.DataResultCollect;
import com.dradenor.qreader.util.api.model.DataResultDeleteCollect;
import com.dradenor.qreader.util.api.model.WodfanCollectionIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DatabaseUtil implements DoCollectHandler.OnDoCollectRequestListener,
        DoDeleteCollectHandler.OnDoDeleteCollectRequestListener,
        CollectionIdsHandler.OnCollectionIdsRequestListener,
        AsyncPreviousColloectionHandler.OnAsyncPreviousColloectionRequestListener {

    public static final int HOME_ANONYMOUS_COMPONENT_COUNT = 10;

    /**
     * Ids collected on this device, one list per type; savingNativeCollection writes them back to
     * the application's native collection as comma-joined strings with a count per type.
     */
    private ArrayList<String> nativeCollectionStarIds;
    private ArrayList<String> nativeCollectionItemIds;
    private ArrayList<String> nativeCollectionTopicIds;
    private ArrayList<String> nativeCollectionSubjectIds;

    /**
     * Ids in the server's collection, one list per type; they stay null until the application
     * holds a collection, which is why clearOnlineCollection and deleteCollectNative check for
     * null first.
     */
    private ArrayList<String> collectionStarIds;
    private ArrayList<String> collectionItemIds;
    private ArrayList<String> collectionTopicIds;
    private ArrayList<String> collectionSubjectIds;

    /**
     * Ids waiting for a server deletion, keyed by the type string; handleDeleting checks contains
     * before adding, so it adds an id at most once per type.
     */
    private HashMap<String, ArrayList<String>> deleting;

    /**
     * Set to true by collect, by deleteCollect when a network is available and by a failed server
     * deletion; it goes back to false only through setCollectChange.
     */
    private boolean collectChange = false;
    /**
     * When true, collect and deleteCollect also send a server request at once, and
     * deleteCollectNative leaves the server lists for the delete callbacks to change.
     */
    private boolean mergeCollection = false;
    /**
     * Cached database returned by getDatabase; it is replaced only when it is null or has been
     * closed.
     */
    private SQLiteDatabase mDatabase;

    private DatabaseUtil() {
    }

    /**
     * Holds the single instance; the first getInstance call builds it and runs initCollection
     * before returning it.
     */
    private static class SingletonHolder {
        private static DatabaseUtil instance = null;

        public static DatabaseUtil getInstance() {
            if (instance == null) {
                instance = new DatabaseUtil();
                // The lists are filled before the instance is handed out, so the first caller
                // already sees the collection (and, when logged in, the upload of native ids has
                // been started).
                instance.initCollection();
            }
            return instance;
        }
    }

    public static DatabaseUtil getInstance() {
        return SingletonHolder.getInstance();
    }

    private void collectToChangeTotal(String type, int size) {
    }

    /**
     * Builds new list objects instead of editing the old ones, so a list obtained earlier through
     * a getter stops tracking this instance. A collection missing from the application leaves its
     * four lists as they were. The server lists are read first, then the native ones. deleting is
     * reset to the result of getDeletingRecords, which drops every queued deletion.
     * asyncCollection then runs.
     */
    private void initCollection() {
        // 先设置好服务端收藏id集合，再设置本地收藏id集合
        if (WodfanApplication.getInstance().getCollection() != null) {
            // For example a star id string of "3,,7" becomes the list [3, 7] through splitString.
            collectionStarIds = splitString(WodfanApplication.getInstance().getCollection().getStarIds());
            collectionItemIds = splitString(WodfanApplication.getInstance().getCollection().getSkuIds());
            collectionTopicIds = splitString(WodfanApplication.getInstance().getCollection().getTopicIds());
            collectionSubjectIds = splitString(WodfanApplication.getInstance().getCollection().getSubjectIds());
        }

        if (WodfanApplication.getInstance().getNativeCollection() != null) {
            nativeCollectionStarIds = splitString(WodfanApplication.getInstance().getNativeCollection().getStarIds());
            nativeCollectionItemIds = splitString(WodfanApplication.getInstance().getNativeCollection().getSkuIds());
            nativeCollectionTopicIds = splitString(WodfanApplication.getInstance().getNativeCollection().getTopicIds());
            nativeCollectionSubjectIds = splitString(WodfanApplication.getInstance().getNativeCollection().getSubjectIds());
        }

        deleting = getDeletingRecords();

        asyncCollection();
    }

    /**
     * Returns null, so deleting stays null after every initCollection until handleDeleting creates
     * a new map.
     */
    private HashMap<String, ArrayList<String>> getDeletingRecords(){
        return null;
    }

    public void asyncColloectionFromPreviousVersions() {
    }

    @Override
    public void onAsyncPreviousColloectionRequestFinish(AsyncPreviousColloectionHandler handler) {
        // Stores "1" under "collection_merger" in the "config" preferences once the
        // previous-version collection request has finished.
        SharedPreferenceUtil.setString("config", "collection_merger", "1");
    }

    @Override
    public void onAsyncPreviousColloectionRequestError(AsyncPreviousColloectionHandler handler) {

    }

    /**
     * Only later calls read this flag; it does not resend anything that was collected before it
     * was set.
     */
    public void setMergeCollection(boolean value) {
        mergeCollection = value;
    }


    /**
     * Sends each non-empty native list to the server as one batched collect request per type, then
     * one delete request per id left in deleting. It does nothing when logged out, and it does not
     * clear the native lists. When called from initCollection, deleting has just been reset, so no
     * delete requests go out from there.
     */
    public void asyncCollection() {

        if (!WodfanApplication.getInstance().isLoggedIn()) {
            // 没登录时，收藏只进行本地缓存，不刷新到后端
            return;
        }

        if (nativeCollectionStarIds.size() > 0) {
            bunchCollect("star", nativeCollectionStarIds);
        }

        if (nativeCollectionItemIds.size() > 0) {
            bunchCollect("sku", nativeCollectionItemIds);
        }

        if (nativeCollectionTopicIds.size() > 0) {
            bunchCollect("topic", nativeCollectionTopicIds);
        }

        if (nativeCollectionSubjectIds.size() > 0) {
            bunchCollect("subject", nativeCollectionSubjectIds);
        }

        if (deleting != null) {
            // This loop only reads deleting; each id leaves the queue later, in
            // onDoDeleteCollectRequestFinish or onDoDeleteCollectRequestError, once the server
            // answers.
            Iterator<Map.Entry<String, ArrayList<String>>> iterator = deleting.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ArrayList<String>> entry = iterator.next();
                Iterator<String> itemIter = entry.getValue().iterator();
                while (itemIter.hasNext()) {
                    String id = itemIter.next();
                    DoDeleteCollectHandler handler = new DoDeleteCollectHandler();
                    handler.setListener(this);
                    ApiUtil.getInstance().doDeleteCollect(entry.getKey(), id, handler);
                }
            }
        }
    }

    /**
     * Keeps deleting in step with the user's latest action: with isAdding true the id is queued
     * for a server deletion, with false it is taken off the queue. For example, collecting an item
     * again after deleting it cancels the queued deletion. The map and the list for the type are
     * created on first use, so a type gets an empty list even when the call only removes.
     */
    private void handleDeleting(String type, String id, boolean isAdding) {
        if (deleting == null) {
            deleting = new HashMap<>();
        }

        if (!deleting.containsKey(type)) {
           deleting.put(type, new ArrayList<String>());
        }
        if (!isAdding) {
            // 从待删除记录中移除该项目
            if (deleting.get(type).contains(id)) {
                deleting.get(type).remove(id);
            }

        } else {
            // 添加被删除的项目以备刷新
            if (!deleting.get(type).contains(id)) {
                deleting.get(type).add(id);
            }
        }
    }

    /**
     * Returns the first ten characters, e.g. "12345678901234" gives "1234567890"; null or a
     * shorter string gives "".
     */
    private String getTimestampOfTenCharacters(String timestamp) {
        if (timestamp != null && timestamp.length() >= 10) {
            return timestamp.substring(0, 10);
        }
        return "";
    }

    public static ArrayList getIdsString(ArrayList list) {
        return null;
    }

    /**
     * Splits on commas and drops empty pieces, so null or "" gives an empty list (never null) and
     * "a,,b," gives [a, b]; duplicate ids are kept.
     */
    public static ArrayList<String> splitString(String value) {
        ArrayList<String> ids = new ArrayList<>();
        if (value != null && !TextUtils.isEmpty(value)) {
            String[] parts = value.split(",");
            int count = parts.length;

            for (int index = 0; index < count; ++index) {
                String s = parts[index];
                if (!TextUtils.isEmpty(s)) {
                    ids.add(s);
                }
            }
        }
        return ids;
    }

    /**
     * Sends every id of one type in a single collect request as a comma-joined string, e.g. [5, 9]
     * becomes "5,9", and returns true without waiting for the answer.
     */
    public boolean bunchCollect(String type, ArrayList<String> ids) {
        String handledIds = getJoinedString(ids);
        // 处理id集合为合适的格式
        DoCollectHandler handler = new DoCollectHandler();
        handler.setListener(this);
        ApiUtil.getInstance().doCollect(type, handledIds, handler);
        return true;
    }

    /**
     * An empty list joins to "", which savingNativeCollection then stores for that type.
     */
    public static String getJoinedString(ArrayList<String> ids) {
        return TextUtils.join(",", ids);
    }

    /**
     * Empties the server lists in place, so earlier references see them empty; the native lists
     * and deleting are left as they are.
     */
    public void clearOnlineCollection() {
        if (collectionStarIds != null) {
            collectionStarIds.clear();
        }
        if (collectionItemIds != null) {
            collectionItemIds.clear();
        }
        if (collectionTopicIds != null) {
            collectionTopicIds.clear();
        }
        if (collectionSubjectIds != null) {
            collectionSubjectIds.clear();
        }
    }

    public boolean isCollectChange() {
        return collectChange;
    }

    public void setCollectChange(boolean value) {
        collectChange = value;
    }

    /**
     * Adds the id to the native list unless it is already there, saves the native collection and
     * cancels any queued deletion of the id. It returns true in every case; a type outside the
     * four names changes no list, but it still gets an empty entry in deleting.
     */
    public boolean collect(String type, String id) {
        setCollectChange(true);

        // When logged in without merging, the id only goes into the native list, which
        // asyncCollection later sends in a batch.
        if (WodfanApplication.getInstance().isLoggedIn() && mergeCollection) {
            // 用户登陆时 + 有合并收藏 才将收藏刷新到后端
            DoCollectHandler handler = new DoCollectHandler();
            handler.setListener(this);
            ApiUtil.getInstance().doCollect(type, id, handler);
        }

        collectNative(type, id);
        savingNativeCollection();
        collectToChangeTotal(type, 1);

        handleDeleting(type, id, false);
        return true;
    }

    /**
     * Each list holds an id at most once because of the contains check; any other type string is
     * ignored.
     */
    private void collectNative(String type, String id) {

        if (TextUtils.equals(type, "star")) {
            if (!nativeCollectionStarIds.contains(id)) {
                nativeCollectionStarIds.add(id);
            }
        } else if (TextUtils.equals(type, "sku")) {
            if (!nativeCollectionItemIds.contains(id)) {
                nativeCollectionItemIds.add(id);
            }
        } else if (TextUtils.equals(type, "topic")) {
            if (!nativeCollectionTopicIds.contains(id)) {
                nativeCollectionTopicIds.add(id);
            }
        } else if (TextUtils.equals(type, "subject")) {
            if (!nativeCollectionSubjectIds.contains(id)) {
                nativeCollectionSubjectIds.add(id);
            }
        }
    }

    /**
     * Without a network it returns false and changes nothing. Otherwise the id is recorded as a
     * pending deletion before it is removed locally, and the native collection is stored.
     */
    public boolean deleteCollect(String type, String id) {
        // Checked before anything changes, so without a network collectChange stays as it was and
        // no list is touched.
        if (!NetworkUtil.currentNetworkAvailable()) {
            return false;
        }

        setCollectChange(true);

        if (WodfanApplication.getInstance().isLoggedIn() && mergeCollection) {
            DoDeleteCollectHandler handler = new DoDeleteCollectHandler();
            handler.setListener(this);
            ApiUtil.getInstance().doDeleteCollect(type, id, handler);
        }

        // The id is queued whether or not a server request was sent; a successful or failed server
        // answer removes it from the queue again.
        handleDeleting(type, id, true);
        deleteCollectNative(type, id);
        savingNativeCollection();
        collectToChangeTotal(type, -1);
        return true;
    }

    /**
     * Always removes the id from the native list. The server list is edited here only when
     * mergeCollection is false; with merging on, the server list waits for
     * onDoDeleteCollectRequestFinish.
     */
    private void deleteCollectNative(String type, String id) {
        if (TextUtils.equals(type, "star")) {
            if (nativeCollectionStarIds.contains(id)) {
                nativeCollectionStarIds.remove(id);
            }
            if (!mergeCollection && collectionStarIds != null && collectionStarIds.contains(id)) {
                collectionStarIds.remove(id);
            }
        } else if (TextUtils.equals(type, "sku")) {
            if (nativeCollectionItemIds.contains(id)) {
                nativeCollectionItemIds.remove(id);
            }
            if (!mergeCollection && collectionItemIds != null && collectionItemIds.contains(id)) {
                collectionItemIds.remove(id);
            }
        } else if (TextUtils.equals(type, "topic")) {
            if (nativeCollectionTopicIds.contains(id)) {
                nativeCollectionTopicIds.remove(id);
            }
            if (!mergeCollection && collectionTopicIds != null && collectionTopicIds.contains(id)) {
                collectionTopicIds.remove(id);
            }
        } else if (TextUtils.equals(type, "subject")) {
            if (nativeCollectionSubjectIds.contains(id)) {
                nativeCollectionSubjectIds.remove(id);
            }
            if (!mergeCollection && collectionSubjectIds != null && collectionSubjectIds.contains(id)) {
                collectionSubjectIds.remove(id);
            }
        }
    }

    /**
     * An id counts as collected when either the server list or the native list of its type holds
     * it; when logged out, or for any other type, the answer is false even for ids in the native
     * list.
     */
    public boolean isCollected(String type, String id) {
        if (WodfanApplication.getInstance().isLoggedIn()) {
            if (TextUtils.equals(type, "star")) {
                return collectionStarIds.contains(id) || nativeCollectionStarIds.contains(id);
            } else if (TextUtils.equals(type, "sku")) {
                return collectionItemIds.contains(id) || nativeCollectionItemIds.contains(id);
            } else if (TextUtils.equals(type, "topic")) {
                return collectionTopicIds.contains(id) || nativeCollectionTopicIds.contains(id);
            } else if (TextUtils.equals(type, "subject")) {
                return collectionSubjectIds.contains(id) || nativeCollectionSubjectIds.contains(id);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Asks the server for ids of every type with "all"; the answer goes to
     * onCollectionIdsRequestFinish, which rebuilds the lists.
     */
    public void syncCollection(Context context) {
        CollectionIdsHandler handler = new CollectionIdsHandler();
        handler.setListener(this);
        ApiUtil.getInstance().loadCollectionIds("all", handler);
        asyncColloectionFromPreviousVersions();
    }

    @Override
    public void onCollectionIdsRequestFinish(WodfanCollectionIds data,
            CollectionIdsHandler handler) {
        // Stored on the application before initCollection, because initCollection reads the server
        // ids from there.
        WodfanApplication.getInstance().setCollection(data);

        initCollection();

        // The dialog is dismissed only on a successful answer; this class does not handle a failed
        // id request.
        CommonUtil.dismissProgressDialog();
    }

    
    @Override
    public void onDoCollectRequestFinish(DataResultCollect dataResult, DoCollectHandler handler) {
    }

    @Override
    public void onDoCollectRequestError(DoCollectHandler handler) {

    }

    /**
     * Uses the type and id carried by the response to remove the id from both lists of that type
     * and from the deletion queue.
     */
    @Override
    public void onDoDeleteCollectRequestFinish(DataResultDeleteCollect dataResult,
            DoDeleteCollectHandler handler) {
        // delete from server
        if (TextUtils.equals(dataResult.getType(), "star")) {
            if (collectionStarIds.contains(dataResult.getId())) {
                collectionStarIds.remove(dataResult.getId());
            }
            if (nativeCollectionStarIds.contains(dataResult.getId())) {
                nativeCollectionStarIds.remove(dataResult.getId());
            }

        } else if (TextUtils.equals(dataResult.getType(), "sku")) {
            if (collectionItemIds.contains(dataResult.getId())) {
                collectionItemIds.remove(dataResult.getId());
            }
            if (nativeCollectionItemIds.contains(dataResult.getId())) {
                nativeCollectionItemIds.remove(dataResult.getId());
            }
        } else if (TextUtils.equals(dataResult.getType(), "topic")) {
            if (collectionTopicIds.contains(dataResult.getId())) {
                collectionTopicIds.remove(dataResult.getId());
            }
            if (nativeCollectionTopicIds.contains(dataResult.getId())) {
                nativeCollectionTopicIds.remove(dataResult.getId());
            }
        } else if (TextUtils.equals(dataResult.getType(), "subject")) {
            if (collectionSubjectIds.contains(dataResult.getId())) {
                collectionSubjectIds.remove(dataResult.getId());
            }
            if (nativeCollectionSubjectIds.contains(dataResult.getId())) {
                nativeCollectionSubjectIds.remove(dataResult.getId());
            }
        }

        // Removing an id that is no longer queued, e.g. because a later collect cancelled it,
        // leaves the list unchanged.
        if (deleting != null && deleting.containsKey(dataResult.getType())) {
            deleting.get(dataResult.getType()).remove(dataResult.getId());
        }
    }

    /**
     * A failed deletion puts the id back into the server list of its type, so isCollected again
     * reports it as collected while logged in. The native list is not restored. The id also leaves
     * the deletion queue, and collectChange is set so callers notice the change.
     */
    @Override
    public void onDoDeleteCollectRequestError(DataResultDeleteCollect dataResult,
            DoDeleteCollectHandler handler) {
        if (TextUtils.equals(dataResult.getType(), "star")) {
            if (!collectionStarIds.contains(dataResult.getId()))
                collectionStarIds.add(dataResult.getId());
        } else if (TextUtils.equals(dataResult.getType(), "sku")) {
            if (!collectionItemIds.contains(dataResult.getId())) {
                collectionItemIds.add(dataResult.getId());
            }
        } else if (TextUtils.equals(dataResult.getType(), "topic")) {
            if (!collectionTopicIds.contains(dataResult.getId())) {
                collectionTopicIds.add(dataResult.getId());
            }
        } else if (TextUtils.equals(dataResult.getType(), "subject")) {
            if (!collectionSubjectIds.contains(dataResult.getId())) {
                collectionSubjectIds.add(dataResult.getId());
            }
        }

        if (deleting != null && deleting.containsKey(dataResult.getType()) && deleting
                .get(dataResult.getType()).contains(dataResult.getId())) {
            deleting.get(dataResult.getType()).remove(dataResult.getId());
        }

        setCollectChange(true);
    }

    /**
     * Writes the count and comma-joined ids of each native list to the application's native
     * collection; for example native star ids [3, 7] give a star total of "2" and star ids "3,7".
     */
    public void savingNativeCollection() {
        WodfanApplication.getInstance().getNativeCollection().setStarTotal(
                String.valueOf(getInstance().getNativeCollectionStarIds().size()));
        WodfanApplication.getInstance().getNativeCollection().setSkuTotal(
                String.valueOf(getInstance().getNativeCollectionItemIds().size()));
        WodfanApplication.getInstance().getNativeCollection().setTopicTotal(
                String.valueOf(getInstance().getNativeCollectionTopicIds().size()));
        WodfanApplication.getInstance().getNativeCollection().setSubjectTotal(
                String.valueOf(getInstance().getNativeCollectionSubjectIds().size()));

        WodfanApplication.getInstance().getNativeCollection().setStarIds(
                getJoinedString(getInstance().getNativeCollectionStarIds()));
        WodfanApplication.getInstance().getNativeCollection().setSkuIds(
                getJoinedString(getInstance().getNativeCollectionItemIds()));
        WodfanApplication.getInstance().getNativeCollection().setTopicIds(
                getJoinedString(getInstance().getNativeCollectionTopicIds()));
        WodfanApplication.getInstance().getNativeCollection().setSubjectIds(
                getJoinedString(getInstance().getNativeCollectionSubjectIds()));
    }

    /**
     * Opens the writable database "wardrobe" at version 4, whose create and upgrade callbacks run
     * no statements, and caches it. A new helper is built only when no open database is cached, so
     * the context matters only on that call.
     */
    public SQLiteDatabase getDatabase(Context context) {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = new SQLiteOpenHelper(context, "wardrobe", null, 4) {

                @Override
                public void onCreate(SQLiteDatabase db) {
                    
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                }
            }.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * Returns the live list, not a copy; changes made by a caller show up here and are stored at
     * the next savingNativeCollection, until initCollection replaces the list.
     */
    public ArrayList<String> getNativeCollectionStarIds() {
        return nativeCollectionStarIds;
    }

    public ArrayList<String> getNativeCollectionItemIds() {
        return nativeCollectionItemIds;
    }

    public ArrayList<String> getNativeCollectionTopicIds() {
        return nativeCollectionTopicIds;
    }

    public ArrayList<String> getNativeCollectionSubjectIds() {
        return nativeCollectionSubjectIds;
    }
}
