/*
 * Turns a JSON API response into the WodfanResponseData subclass that matches its string member
 * appApi, acting as a Gson JsonDeserializer. Its one method reads that key, logs it, walks an
 * if-else chain of exact string matches and hands the whole JSON object back to Gson's context
 * along with the chosen concrete class. Gson then fills that class's fields. Several keys share
 * one target class, and the result is typed as the base class, so callers cast it to the class
 * they expect. Input with no appApi member, or with a key no branch names, yields null.
 */
package com.dradenor.qreader.util.api.model.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.model.AccountInfo;
import com.dradenor.qreader.util.api.model.AccountSecurityInfo;
import com.dradenor.qreader.util.api.model.BatchBuyItem;
import com.dradenor.qreader.util.api.model.BookCouponsItem;
import com.dradenor.qreader.util.api.model.ChapterList;
import com.dradenor.qreader.util.api.model.ConsumptionList;
import com.dradenor.qreader.util.api.model.DataAcountSafeBefore;
import com.dradenor.qreader.util.api.model.DataAuthorBook;
import com.dradenor.qreader.util.api.model.DataBangding;
import com.dradenor.qreader.util.api.model.DataBookList;
import com.dradenor.qreader.util.api.model.DataBookMark;
import com.dradenor.qreader.util.api.model.DataBookShelfDelete;
import com.dradenor.qreader.util.api.model.DataBookshelf;
import com.dradenor.qreader.util.api.model.DataBuyOneChapter;
import com.dradenor.qreader.util.api.model.DataBuyRecords;
import com.dradenor.qreader.util.api.model.DataChangePassword;
import com.dradenor.qreader.util.api.model.DataChapterCommunicate;
import com.dradenor.qreader.util.api.model.DataChapterList;
import com.dradenor.qreader.util.api.model.DataCheckNumber;
import com.dradenor.qreader.util.api.model.DataCuXiao;
import com.dradenor.qreader.util.api.model.DataEmptyMessage;
import com.dradenor.qreader.util.api.model.DataFeedBack;
import com.dradenor.qreader.util.api.model.DataFenlei;
import com.dradenor.qreader.util.api.model.DataFenleiSecondList;
import com.dradenor.qreader.util.api.model.DataForgetPassword;
import com.dradenor.qreader.util.api.model.DataIndexList;
import com.dradenor.qreader.util.api.model.DataLogin;
import com.dradenor.qreader.util.api.model.DataMessageDelete;
import com.dradenor.qreader.util.api.model.DataMyBuy;
import com.dradenor.qreader.util.api.model.DataNanSheng;
import com.dradenor.qreader.util.api.model.DataNoticeNum;
import com.dradenor.qreader.util.api.model.DataNewsList;
import com.dradenor.qreader.util.api.model.DataRecentRead;
import com.dradenor.qreader.util.api.model.DataRecommend;
import com.dradenor.qreader.util.api.model.DataRecycleBooks;
import com.dradenor.qreader.util.api.model.DataRecycleDelete;
import com.dradenor.qreader.util.api.model.DataRecycleRecovery;
import com.dradenor.qreader.util.api.model.DataRegist;
import com.dradenor.qreader.util.api.model.DataResultCollect;
import com.dradenor.qreader.util.api.model.DataResultDeleteCollect;
import com.dradenor.qreader.util.api.model.DataResultDeleteComment;
import com.dradenor.qreader.util.api.model.DataSearchResultList;
import com.dradenor.qreader.util.api.model.DataSearchWordsResultList;
import com.dradenor.qreader.util.api.model.DataShuCheng;
import com.dradenor.qreader.util.api.model.DataShuJiXiangQing;
import com.dradenor.qreader.util.api.model.DataShuPing;
import com.dradenor.qreader.util.api.model.DataSubTopic;
import com.dradenor.qreader.util.api.model.DataTopicDetail;
import com.dradenor.qreader.util.api.model.DataVerifyUniqueLoginUser;
import com.dradenor.qreader.util.api.model.DataVersionUpdate;
import com.dradenor.qreader.util.api.model.DataXiaoXi;
import com.dradenor.qreader.util.api.model.DataXiaoxiRead;
import com.dradenor.qreader.util.api.model.Datadiscount;
import com.dradenor.qreader.util.api.model.DeleteHistoryRead;
import com.dradenor.qreader.util.api.model.FreeListData;
import com.dradenor.qreader.util.api.model.MessageCount;
import com.dradenor.qreader.util.api.model.MobileData;
import com.dradenor.qreader.util.api.model.ReadHistory;
import com.dradenor.qreader.util.api.model.RechargeAccountItem;
import com.dradenor.qreader.util.api.model.RechargeCode;
import com.dradenor.qreader.util.api.model.RechargeData;
import com.dradenor.qreader.util.api.model.RechargeList;
import com.dradenor.qreader.util.api.model.TartupScreenData;
import com.dradenor.qreader.util.api.model.TodayFreeItems;
import com.dradenor.qreader.util.api.model.UVData;
import com.dradenor.qreader.util.api.model.WodfanCollectionIds;
import com.dradenor.qreader.util.api.model.WodfanConfig;
import com.dradenor.qreader.util.api.model.WodfanNotification;
import com.dradenor.qreader.util.api.model.WodfanResponseData;
import com.dradenor.qreader.util.api.model.WodfanResponseDataList;

import java.lang.reflect.Type;

/**
 * Keeps no fields, so each call depends only on its arguments and no state carries from one
 * response to the next.
 */
public class APIConverter implements JsonDeserializer<WodfanResponseData> {

    /**
     * typeOfT is never consulted. The concrete class comes only from the appApi value, so the same
     * JSON yields the same class whatever declared type Gson was asked for.
     */
    @Override
    public WodfanResponseData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Stays null unless a branch below assigns it, which is how missing or unknown keys end up
        // as a null result.
        WodfanResponseData apiData = null;
        // getAsJsonObject requires an object. The check only covers a missing appApi member, so a
        // top-level array or primitive makes Gson throw here instead of returning null.
        if (json != null && json.getAsJsonObject().get("appApi") != null) {
            // Reads the key as text. A numeric value such as 5 becomes "5", which equals no branch
            // and so ends as null.
            final String apiType = json.getAsJsonObject().get("appApi").getAsString();
            // The key goes to WodfanLog.d before any dispatch, so keys that later match nothing
            // are passed to it too.
            WodfanLog.d("CONVERTER API: " + apiType);

            // Branches are tested top to bottom with equals, so matching is exact and
            // case-sensitive and the first equal key wins. "Bookstore" picks DataShuCheng, while
            // "bookstore" falls through every test and returns null.
            if (apiType != null && apiType.equals("Bookstore")) {
                // The whole object, appApi member included, is given to the context together with
                // a concrete class, so Gson builds that class from the same members.
                apiData = context.deserialize(json, DataShuCheng.class);
            } else if (apiType != null && apiType.equals("AotoLogin")) {
                // AotoLogin and Register further down both produce DataRegist, so one class has to
                // hold the fields of both replies.
                apiData = context.deserialize(json, DataRegist.class);
            }else if(apiType != null && apiType.equals("bookshelf")){
                apiData = context.deserialize(json, DataBookshelf.class);
            }else if(apiType != null && apiType.equals("recycleShelf")){
                apiData = context.deserialize(json, DataRecycleBooks.class);
            }else if(apiType != null && apiType.equals("todayFree")){
                // equals does not match prefixes, so todayFree gives TodayFreeItems here and
                // todayFreeList gives FreeListData far below, whatever their order.
                apiData = context.deserialize(json, TodayFreeItems.class);
            }else if(apiType != null && apiType.equals("accountOptionAdviceApp")){
                // accountOptionAdviceApp, accountOptionCS and accountOption map to DataRecommend,
                // DataFeedBack and DataVersionUpdate. Their order is harmless because each must
                // equal its key in full.
                apiData = context.deserialize(json, DataRecommend.class);
            }else if(apiType != null && apiType.equals("BookChannel")){
                apiData = context.deserialize(json, DataNanSheng.class);
            }else if(apiType != null && apiType.equals("accountBindingAndUnbundling")){
                apiData = context.deserialize(json, DataBangding.class);
            }else if(apiType != null && apiType.equals("MessagesList")){
                // MessagesList and MyMessage further down both yield DataXiaoXi.
                apiData = context.deserialize(json, DataXiaoXi.class);
            }else if(apiType != null && apiType.equals("MessageUnReadCount")){
                apiData = context.deserialize(json, MessageCount.class);
            }else if(apiType != null && apiType.equals("MessageEmpty")){
                apiData = context.deserialize(json, DataEmptyMessage.class);
            }else if(apiType != null && apiType.equals("MessageTagDeleted")){
                apiData = context.deserialize(json, DataMessageDelete.class);
            }else if(apiType != null && apiType.equals("MessageTagReaded")){
                apiData = context.deserialize(json, DataXiaoxiRead.class);
            }else if(apiType != null && apiType.equals("accountSecurityInfoGet")){
                // The Get and Set forms of account security info go to different classes,
                // DataAcountSafeBefore and AccountSecurityInfo.
                apiData = context.deserialize(json, DataAcountSafeBefore.class);
            }else if(apiType != null && apiType.equals("accountSecurityInfoSet")){
                apiData = context.deserialize(json, AccountSecurityInfo.class);
            }else if(apiType != null && apiType.equals("authorList")){
                apiData = context.deserialize(json, DataAuthorBook.class);
            }else if(apiType != null && apiType.equals("ChangePassword")){
                apiData = context.deserialize(json, DataChangePassword.class);
            }else if(apiType != null && apiType.equals("ForgetPassword")){
                apiData = context.deserialize(json, DataForgetPassword.class);
            }else if(apiType != null && apiType.equals("Login")){
                apiData = context.deserialize(json, DataLogin.class);
            }else if(apiType != null && apiType.equals("myBuyBook")){
                apiData = context.deserialize(json, DataMyBuy.class);
            }else if(apiType != null && apiType.equals("singleBuyChapter")){
                apiData = context.deserialize(json, DataBuyOneChapter.class);
            }else if(apiType != null && apiType.equals("BuyRecords")){
                apiData = context.deserialize(json, DataBuyRecords.class);
            }else if(apiType != null && apiType.equals("Special")){
                apiData = context.deserialize(json, DataCuXiao.class);
            }else if(apiType != null && apiType.equals("RecentlyRead")){
                apiData = context.deserialize(json, DataRecentRead.class);
            }else if(apiType != null && apiType.equals("isUserBuyChapter")){
                apiData = context.deserialize(json, DataChapterCommunicate.class);
            }else if(apiType != null && apiType.equals("Bookmark")){
                apiData = context.deserialize(json, DataBookMark.class);
            }else if(apiType != null && apiType.equals("collection")){
                // collection and /topics both become WodfanResponseDataList, the list response
                // with items and string totals.
                apiData = context.deserialize(json, WodfanResponseDataList.class);
            }else if(apiType != null && apiType.equals("IndexList")){
                apiData = context.deserialize(json, DataIndexList.class);
            }else if(apiType != null && apiType.equals("channel")){
                apiData = context.deserialize(json, DataFenlei.class);
            }else if(apiType != null && apiType.equals("search")){
                // Example: for {"appApi":"search", ...} every earlier equals test is false, so
                // control reaches this branch and returns a DataSearchResultList built from that
                // same object.
                apiData = context.deserialize(json, DataSearchResultList.class);
            }else if(apiType != null && apiType.equals("searchWord")){
                apiData = context.deserialize(json, DataSearchWordsResultList.class);
            }else if(apiType != null && apiType.equals("NewsIndexList")){
                apiData = context.deserialize(json, DataNewsList.class);
            }else if(apiType != null && apiType.equals("bookList")){
                // bookList and list both give DataBookList.
                apiData = context.deserialize(json, DataBookList.class);
            }else if(apiType != null && apiType.equals("list")){
                apiData = context.deserialize(json, DataBookList.class);
            }else if(apiType != null && apiType.equals("SubSpecial")){
                apiData = context.deserialize(json, DataSubTopic.class);
            }else if(apiType != null && apiType.equals("tabulation")){// fenlei2erjifenlei
                apiData = context.deserialize(json, DataFenleiSecondList.class);
            }else if(apiType != null && apiType.equals("chapterList")){
                apiData = context.deserialize(json, DataChapterList.class);
            }else if(apiType != null && apiType.equals("config")){
                apiData = context.deserialize(json, WodfanConfig.class);
            }else if(apiType != null && apiType.equals("book")){// shujixiangqing
                apiData = context.deserialize(json, DataShuJiXiangQing.class);
            }else if(apiType != null && apiType.equals("Comment")){// 书评
                // Comment, AllComments, MyComment and MyCommentHandpick all yield DataShuPing.
                apiData = context.deserialize(json, DataShuPing.class);
            }else if(apiType != null && apiType.equals("AllComments")){// 书评
                apiData = context.deserialize(json, DataShuPing.class);
            }else if(apiType != null && apiType.equals("/topics")){
                apiData = context.deserialize(json, WodfanResponseDataList.class);
            }else if(apiType != null && apiType.equals("/topic")){
                apiData = context.deserialize(json, DataTopicDetail.class);
            }else if(apiType != null && apiType.equals("MyComment")){
                apiData = context.deserialize(json, DataShuPing.class);
            }else if(apiType != null && apiType.equals("chapterList")){
                apiData = context.deserialize(json, DataChapterList.class);
            }else if(apiType != null && apiType.equals("AllMyCommentDelete")){
                apiData = context.deserialize(json, DataResultDeleteComment.class);
            }else if(apiType != null && apiType.equals("AllbookshelfDelete")){
                apiData = context.deserialize(json, DataBookShelfDelete.class);
            }else if(apiType != null && apiType.equals("deleteRecycleShelf")){
                // Case differs between keys such as recycleShelf, deleteRecycleShelf,
                // AllbookshelfDelete and ALLbookshelfRecovery, and each must arrive exactly as
                // written here to be matched.
                apiData = context.deserialize(json, DataRecycleDelete.class);
            }else if(apiType != null && apiType.equals("ALLbookshelfRecovery")){
                apiData = context.deserialize(json, DataRecycleRecovery.class);
            }else if(apiType != null && apiType.equals("Register")){
                apiData = context.deserialize(json, DataRegist.class);
            }else if(apiType != null && apiType.equals("MyCommentHandpick")){
                apiData = context.deserialize(json, DataShuPing.class);
            }else if(apiType != null && apiType.equals("discountStreet")){
                apiData = context.deserialize(json, Datadiscount.class);
            }else if(apiType != null && apiType.equals("accountOptionCS")){
                apiData = context.deserialize(json, DataFeedBack.class);
            }else if(apiType != null && apiType.equals("accountOption")){
                apiData = context.deserialize(json, DataVersionUpdate.class);
            }else if(apiType != null && apiType.equals("VerifyUniqueLoginUser")){
                apiData = context.deserialize(json, DataVerifyUniqueLoginUser.class);
            }else if(apiType != null && apiType.equals("SendSmsVerifyCode")){
                apiData = context.deserialize(json, DataCheckNumber.class);
            }else if(apiType != null && apiType.equals("MyMessage")){
                apiData = context.deserialize(json, DataXiaoXi.class);
            }else if(apiType != null && apiType.equals("bookCoupons")){
                apiData = context.deserialize(json, BookCouponsItem.class);
            }else if(apiType != null && apiType.equals("account")){
                // account is matched in full, so it does not catch the longer keys that begin with
                // account, which have their own branches above.
                apiData = context.deserialize(json, AccountInfo.class);
            }else if(apiType != null && apiType.equals("rechargeHistory")){
                apiData = context.deserialize(json, RechargeList.class);
            }else if(apiType != null && apiType.equals("consumptionHistory")){
                apiData = context.deserialize(json, ConsumptionList.class);
            }else if(apiType != null && apiType.equals("batchBuyChapterList")){
                // batchBuyChapterList yields ChapterList and batchBuyChapter yields BatchBuyItem.
                // They are told apart only by exact equality.
                apiData = context.deserialize(json, ChapterList.class);
            }else if(apiType != null && apiType.equals("batchBuyChapter")){
                apiData = context.deserialize(json, BatchBuyItem.class);
            }else if(apiType != null && apiType.equals("rechargePage")){
                apiData = context.deserialize(json, RechargeData.class);
            }else if(apiType != null && apiType.equals("rechargeOrder")){
                apiData = context.deserialize(json, RechargeCode.class);
            }else if(apiType != null && apiType.equals("rdoOrder")){
                apiData = context.deserialize(json, MobileData.class);
            }else if(apiType != null && apiType.equals("recharge")){
                // recharge here and orderQuery below both produce RechargeAccountItem, so their
                // replies share one model.
                apiData = context.deserialize(json, RechargeAccountItem.class);
            }else if(apiType != null && apiType.equals("historyRead")){
                apiData = context.deserialize(json, ReadHistory.class);
            }else if(apiType != null && apiType.equals("TartupScreen")){
                apiData = context.deserialize(json, TartupScreenData.class);
            }else if(apiType != null && apiType.equals("deleteHistoryRead")){
                apiData = context.deserialize(json, DeleteHistoryRead.class);
            }else if(apiType != null && apiType.equals("orderQuery")){
                apiData = context.deserialize(json, RechargeAccountItem.class);
            }else if(apiType != null && apiType.equals("todayFreeList")){
                apiData = context.deserialize(json, FreeListData.class);
            }else if(apiType != null && apiType.equals("BrushUV")){
                apiData = context.deserialize(json, UVData.class);
            }else if(apiType != null && apiType.equals("doCollect")){
                apiData = context.deserialize(json, DataResultCollect.class);
            }else if(apiType != null && apiType.equals("deleteCollect")){
                apiData = context.deserialize(json, DataResultDeleteCollect.class);
            }else if(apiType != null && apiType.equals("collectionIds")){
                // collectionIds is a separate key from collection: collection gives the list
                // response, while this one gives WodfanCollectionIds.
                apiData = context.deserialize(json, WodfanCollectionIds.class);
            }else if(apiType != null && apiType.equals("noticeNum")){
                apiData = context.deserialize(json, DataNoticeNum.class);
            }else if(apiType != null && apiType.equals("notification")){
                // This is the last branch, so a key that gets past it leaves apiData null.
                apiData = context.deserialize(json, WodfanNotification.class);
            }


        }
        // Returns null for a null json, an object without appApi, or an unmatched key. Gson passes
        // that null to the caller as the parsed value, so callers must check for null before
        // casting.
        return apiData;
    }
}
