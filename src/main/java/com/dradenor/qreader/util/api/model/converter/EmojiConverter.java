/*
 * Builds an Emoji from a JSON object holding two arrays, one under EmojiUtil.CATEGORY_CLOCK and
 * one under EmojiUtil.CATEGORY_SMILE. Each array element carries a code "c" and a pinyin "p".
 * Codes pass through EmojiUtil.ascii2Native before storage. Clock entries fill only the clock
 * list, while smile entries fill the smile list and the code-to-pinyin map from getAll.
 */
package com.dradenor.qreader.util.api.model.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.haobao.wardrobe.util.EmojiUtil;
import com.dradenor.qreader.util.api.model.Emoji;

import java.lang.reflect.Type;
import java.util.Iterator;

public class EmojiConverter implements JsonDeserializer<Emoji> {

    @Override
    public Emoji deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        Emoji emoji = new Emoji();
        // A null element yields an empty Emoji rather than null.
        if (jsonElement == null || jsonElement.getAsJsonObject() == null) {
            return emoji;
        }
        // Both category keys must be present. A missing key makes get return null, so the chained
        // getAsJsonArray throws NullPointerException, which nothing here catches.
        Iterator<JsonElement> iter_clock = jsonElement.getAsJsonObject().get(EmojiUtil.CATEGORY_CLOCK).getAsJsonArray()
                .iterator();
        while (iter_clock.hasNext()) {
            JsonElement element = iter_clock.next();
            // Clock entries with a null "c" or "p" are skipped one by one, as smile entries are.
            if (element.getAsJsonObject().get("c").isJsonNull()
                    || element.getAsJsonObject().get("p").isJsonNull()) {
                continue;
            }
            // Reached only when both fields exist and are non-null. An entry lacking the "c" or
            // "p" key altogether throws at the isJsonNull check above instead of being skipped.
            String code = EmojiUtil.ascii2Native(element.getAsJsonObject().get("c").getAsString());
            String pinyin = element.getAsJsonObject().get("p").getAsString();
            emoji.getClock().add(new Emoji.EmojiCell(code, pinyin));
        }
        Iterator<JsonElement> iter_smile = jsonElement.getAsJsonObject().get(EmojiUtil.CATEGORY_SMILE).getAsJsonArray()
                .iterator();
        while (iter_smile.hasNext()) {
            JsonElement element = iter_smile.next();
            if (element.getAsJsonObject().get("c").isJsonNull()
                    || element.getAsJsonObject().get("p").isJsonNull()) {
                // Smile entries with a null field are skipped one by one too.
                continue;
            }
            String code = EmojiUtil.ascii2Native(element.getAsJsonObject().get("c").getAsString());
            String pinyin = element.getAsJsonObject().get("p").getAsString();
            emoji.getSmile().add(new Emoji.EmojiCell(code, pinyin));
            // Only smile codes enter this map, so looking up a clock code there finds nothing.
            emoji.getAll().put(code, pinyin);
        }
        return emoji;
    }

}
