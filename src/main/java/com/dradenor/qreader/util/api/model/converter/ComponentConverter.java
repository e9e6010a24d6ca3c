/*
 * Picks the ComponentBase subclass for a JSON component from its "componentType" tag and hands the
 * same element to the Gson context to build that class. Each recognised tag maps to one subclass.
 * An unknown tag and a missing tag both return null, and only the missing-tag case writes a log
 * line.
 */
package com.dradenor.qreader.util.api.model.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentCalendar;
import com.dradenor.qreader.util.api.model.ComponentCell;
import com.dradenor.qreader.util.api.model.ComponentCellApp;
import com.dradenor.qreader.util.api.model.ComponentCellLinkDecorated;
import com.dradenor.qreader.util.api.model.ComponentCellMessage;
import com.dradenor.qreader.util.api.model.ComponentCellPriceDecorated;
import com.dradenor.qreader.util.api.model.ComponentCellSearchStar;
import com.dradenor.qreader.util.api.model.ComponentCellSearchWord;
import com.dradenor.qreader.util.api.model.ComponentCellSourceDecorated;
import com.dradenor.qreader.util.api.model.ComponentCellTopicDrop;
import com.dradenor.qreader.util.api.model.ComponentCellVideo;
import com.dradenor.qreader.util.api.model.ComponentCellWaterFall;
import com.dradenor.qreader.util.api.model.ComponentCellWaterFallSubject;
import com.dradenor.qreader.util.api.model.ComponentComment;
import com.dradenor.qreader.util.api.model.ComponentHangtag;
import com.dradenor.qreader.util.api.model.ComponentItem;
import com.dradenor.qreader.util.api.model.ComponentMsgText;
import com.dradenor.qreader.util.api.model.ComponentTopic;
import com.dradenor.qreader.util.api.model.ComponentWebView;
import com.dradenor.qreader.util.api.model.ComponentWord;

import java.lang.reflect.Type;

/**
 * Typed as JsonDeserializer<ComponentBase>, so it answers for the base type and returns whichever
 * subclass the tag selects.
 */
public class ComponentConverter implements JsonDeserializer<ComponentBase>{

    @Override
    public ComponentBase deserialize(JsonElement jsonElement, Type type,
            JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        ComponentBase component = null;
        try {
            // Only NullPointerException is caught below, so only a missing "componentType" key is
            // absorbed, since get returns null there. A JSON null tag makes getAsString throw
            // UnsupportedOperationException, and a non-object element makes getAsJsonObject throw
            // IllegalStateException. Both escape to the caller, as do non-NPE exceptions from the
            // context.
            String componentType = jsonElement.getAsJsonObject().get("componentType").getAsString();
            if(componentType != null){
                // Comparisons are exact and case-sensitive, e.g. "videoCell" builds
                // ComponentCellVideo while "VideoCell" matches no branch.
                if(componentType.equals("cell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCell.class);
                }else if(componentType.equals("word")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentWord.class);
                }else if(componentType.equals("calendar")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCalendar.class);
                }else if(componentType.equals("waterfallStarCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellWaterFall.class);
                }else if(componentType.equals("sourceDecoratedCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellSourceDecorated.class);
                }else if(componentType.equals("priceDecoratedCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellPriceDecorated.class);
                }else if(componentType.equals("linkDecoratedCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellLinkDecorated.class);
                }else if(componentType.equals("search")){
                    // Several tags differ from their class names: "search" builds
                    // ComponentCellSearchWord, "appDetail" builds ComponentCellApp and
                    // "thumbnailDecoratedMessageCell" builds ComponentCellMessage. The tag
                    // strings, not the class names, are the contract with the JSON.
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellSearchWord.class);
                }else if(componentType.equals("searchStar")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellSearchStar.class);
                }else if(componentType.equals("hangtag")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentHangtag.class);
                }else if(componentType.equals("item")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentItem.class);
                }else if(componentType.equals("topic")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentTopic.class);
                }else if(componentType.equals("webview")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentWebView.class);
                }else if(componentType.equals("comment")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentComment.class);
                }else if(componentType.equals("videoCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellVideo.class);
                }else if(componentType.equals("appDetail")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellApp.class);
                }else if(componentType.equals("topicDropCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellTopicDrop.class);
                }else if(componentType.equals("waterfallSubjectCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellWaterFallSubject.class);
                }else if(componentType.equals("thumbnailDecoratedMessageCell")){
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentCellMessage.class);
                }else if(componentType.equals("msgText")){
                    // A tag that matches none of the branches leaves component null and logs
                    // nothing.
                    component = jsonDeserializationContext.deserialize(jsonElement, ComponentMsgText.class);
                }
            }
        }catch(NullPointerException e){
            // An NPE thrown inside the context's deserialize of a subclass also lands here, so
            // this log line alone does not prove the tag was missing.
            WodfanLog.e("null pointer in CompoentConverter");
        }
        // Callers get null for unknown or missing tags and must filter it out before using the
        // component.
        return component;
    }
}
