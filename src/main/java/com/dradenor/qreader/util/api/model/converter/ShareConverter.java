/*
 * Chooses the ShareBase subclass for a JSON share object from its "shareType" tag and lets the
 * Gson context build it from the same element. Any tag outside the seven listed returns null,
 * including a differently cased one.
 */
package com.dradenor.qreader.util.api.model.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dradenor.qreader.util.api.model.ShareAppData;
import com.dradenor.qreader.util.api.model.ShareBase;
import com.dradenor.qreader.util.api.model.ShareEmoji;
import com.dradenor.qreader.util.api.model.ShareImage;
import com.dradenor.qreader.util.api.model.ShareMusic;
import com.dradenor.qreader.util.api.model.ShareText;
import com.dradenor.qreader.util.api.model.ShareVideo;
import com.dradenor.qreader.util.api.model.ShareWebPage;

import java.lang.reflect.Type;

public class ShareConverter implements JsonDeserializer<ShareBase>{

    @Override
    public ShareBase deserialize(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext)
            throws JsonParseException {
        ShareBase share = null;
        try {
            // Only NullPointerException is absorbed. A JSON null tag throws from getAsString and a
            // non-object element throws from getAsJsonObject, and both reach the caller.
            String shareType = jsonelement.getAsJsonObject().get("shareType").getAsString();
            if(shareType != null && shareType.equals("text")){
                share = jsondeserializationcontext.deserialize(jsonelement, ShareText.class);
            }else if(shareType != null && shareType.equals("img")){
                share = jsondeserializationcontext.deserialize(jsonelement, ShareImage.class);
            }else if(shareType != null && shareType.equals("webpage")){
                share = jsondeserializationcontext.deserialize(jsonelement, ShareWebPage.class);
            }else if(shareType != null && shareType.equals("appdata")){
                share = jsondeserializationcontext.deserialize(jsonelement, ShareAppData.class);
            }else if(shareType != null && shareType.equals("video")){
                share = jsondeserializationcontext.deserialize(jsonelement, ShareVideo.class);
            }else if(shareType != null && shareType.equals("music")){
                share = jsondeserializationcontext.deserialize(jsonelement, ShareMusic.class);
            }else if(shareType != null && shareType.equals("emoji")){
                share = jsondeserializationcontext.deserialize(jsonelement, ShareEmoji.class);
            }
        } catch (NullPointerException e) {
            // a missing "shareType" yields no share
        }
        // Null both for an unknown tag and for a missing "shareType", so callers cannot tell the
        // two apart from the result.
        return share;
    }

}
