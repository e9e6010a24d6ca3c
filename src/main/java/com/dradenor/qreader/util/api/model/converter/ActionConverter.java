/*
 * Turns a JSON action object into the ActionBase subclass named by its "actionType" string, and
 * lets the Gson context build that class from the same element. An unknown tag returns null. Any
 * failure while reading the tag or building the object also returns null rather than an exception,
 * so callers must expect a null action.
 */
package com.dradenor.qreader.util.api.model.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ActionDialog;
import com.dradenor.qreader.util.api.model.ActionItemDetail;
import com.dradenor.qreader.util.api.model.ActionMap;
import com.dradenor.qreader.util.api.model.ActionOpenApp;
import com.dradenor.qreader.util.api.model.ActionSearchStar;
import com.dradenor.qreader.util.api.model.ActionSearchWord;
import com.dradenor.qreader.util.api.model.ActionShare;
import com.dradenor.qreader.util.api.model.ActionShowOrigImage;
import com.dradenor.qreader.util.api.model.ActionSpace;
import com.dradenor.qreader.util.api.model.ActionStarDetail;
import com.dradenor.qreader.util.api.model.ActionSubjectDetail;
import com.dradenor.qreader.util.api.model.ActionToast;
import com.dradenor.qreader.util.api.model.ActionTopicDetail;
import com.dradenor.qreader.util.api.model.ActionVideo;
import com.dradenor.qreader.util.api.model.ActionWebView;

import java.lang.reflect.Type;

/**
 * Declared against the raw JsonDeserializer, so no type argument ties the result type. The
 * ActionBase return of deserialize still satisfies the interface's Object return covariantly.
 */
public class ActionConverter implements JsonDeserializer{

    @Override
    public ActionBase deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext)
            throws JsonParseException {
        ActionBase action = null;
        try {
            // The tag is read before any dispatch. A missing "actionType" key makes get return
            // null and the chained call throws NullPointerException. A JSON null makes getAsString
            // throw, and a non-object element makes getAsJsonObject throw. The catch below turns
            // all three into a null result.
            String actionType = jsonelement.getAsJsonObject().get("actionType").getAsString();
            // Matching is exact and case-sensitive, e.g. {"actionType":"webview"} yields an
            // ActionWebView but "WebView" falls through to null. Every branch passes the whole
            // element, so the chosen subclass reads its own fields from it.
            if(actionType != null && actionType.equals("starDetail")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionStarDetail.class);
            }else if(actionType != null && actionType.equals("topicDetail")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionTopicDetail.class);
            }else if(actionType != null && actionType.equals("itemDetail")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionItemDetail.class);
            }else if(actionType != null && actionType.equals("dialog")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionDialog.class);
            }else if(actionType != null && actionType.equals("searchWord")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionSearchWord.class);
            }else if(actionType != null && actionType.equals("searchStar")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionSearchStar.class);
            }else if(actionType != null && actionType.equals("share")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionShare.class);
            }else if(actionType != null && actionType.equals("toast")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionToast.class);
            }else if(actionType != null && actionType.equals("video")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionVideo.class);
            }else if(actionType != null && actionType.equals("webview")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionWebView.class);
            }else if(actionType != null && actionType.equals("showBigPic")){
                // The tag "showBigPic" does not echo the class name ActionShowOrigImage, so new
                // tags are matched only by these strings, not by class names.
                action = jsondeserializationcontext.deserialize(jsonelement, ActionShowOrigImage.class);
            }else if(actionType != null && actionType.equals("openApp")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionOpenApp.class);
            }else if(actionType != null && actionType.equals("subjectDetail")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionSubjectDetail.class);
            }else if(actionType != null && actionType.equals("space")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionSpace.class);
            }else if(actionType != null && actionType.equals("map")){
                action = jsondeserializationcontext.deserialize(jsonelement, ActionMap.class);
            }else{
                // Unknown tags end here and return null with no exception and no log entry.
                action = null;
            }
        } catch (Exception e) {
            
        }
        // Also null when the context throws while building the subclass, because every Exception
        // is swallowed above.
        return action;
    }

}
