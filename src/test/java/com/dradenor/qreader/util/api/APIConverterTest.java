package com.dradenor.qreader.util.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dradenor.qreader.util.api.model.DataChapterCommunicate;
import com.dradenor.qreader.util.api.model.DataRegist;
import com.dradenor.qreader.util.api.model.WodfanResponseData;
import com.dradenor.qreader.util.api.model.converter.APIConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@RunWith(RobolectricTestRunner.class)
public class APIConverterTest {

	private final Gson gson = new GsonBuilder().registerTypeAdapter(WodfanResponseData.class, new APIConverter()).create();

	@Test
	public void routesByAppApiKeyAndGivesNullForUnknownKey() {
		WodfanResponseData regist = gson.fromJson("{\"appApi\":\"AotoLogin\",\"UID\":\"7\"}", WodfanResponseData.class);
		assertTrue(regist instanceof DataRegist);
		assertTrue("7".equals(((DataRegist) regist).getUserId()));
		assertTrue(gson.fromJson("{\"appApi\":\"isUserBuyChapter\",\"status\":\"2\"}", WodfanResponseData.class) instanceof DataChapterCommunicate);
		assertNull(gson.fromJson("{\"appApi\":\"noSuchApi\"}", WodfanResponseData.class));
	}
}
