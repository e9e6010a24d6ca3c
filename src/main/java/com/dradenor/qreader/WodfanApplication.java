/*
 * Process-wide holder for the app's shared state. onCreate stores the single instance, starts
 * ImageUtil and reads the user and the local collection back from JSON in the "dradenor"
 * preferences. setUser writes the user straight back, while the local collection is written only
 * when closeApplication is called. The static fields carry reading state between screens, such as
 * the chapter id list that ContentActivity and PayforActivity read. getVersionName relies on
 * onCreate having set instance.
 */
package com.dradenor.qreader;

import android.app.Application;
import android.content.pm.PackageManager;

import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.model.WodfanCollectionIds;
import com.dradenor.qreader.util.api.model.WodfanConfig;
import com.dradenor.qreader.util.api.model.WodfanUser;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * The user and the local collection live in the "dradenor" preferences as JSON, so the next
 * start reads them back.
 */
public class WodfanApplication extends Application {

	/**
	 * Chapter ids of the book last listed. ContentActivity falls back to this list when its intent
	 * brings none that contains the chapter, and PayforActivity passes it on to the reader.
	 */
	public static ArrayList<String> chapteridlist;
	public static ChapterInfo firstchapter;
	public static String lastchapterId;
	public static String fenleicode;
	public static String nanshengcode;
	public static String nvshengcode;
	public static String chubancode;
	public static boolean isSame;
	public static int exitclickcount;

	/**
	 * Set in onCreate, so getInstance returns null before the Application has been created.
	 */
	private static WodfanApplication instance;
	private static final Gson gson = new Gson();

	private WodfanUser user;
	/**
	 * Held in memory only; unlike nativeCollection it is never written to preferences here.
	 */
	private WodfanCollectionIds collection;
	private WodfanCollectionIds nativeCollection;
	private WodfanConfig configuration = new WodfanConfig();

	public static WodfanApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageUtil.init(this);
		// Gson gives null when nothing was stored, which leaves user null, meaning logged out.
		user = gson.fromJson(SharedPreferenceUtil.getString("dradenor", "user"), WodfanUser.class);
		nativeCollection = gson.fromJson(SharedPreferenceUtil.getString("dradenor", "native_collection"),
				WodfanCollectionIds.class);
		// Starts an empty collection so getNativeCollection never returns null.
		if (nativeCollection == null) {
			nativeCollection = new WodfanCollectionIds();
		}
	}

	/**
	 * Null until a user has been stored.
	 */
	public WodfanUser getWodfanUser() {
		return user;
	}

	public void setUser(WodfanUser user) {
		this.user = user;
		// Saved at once. A null user serializes to the JSON text null, which reads back as null,
		// so it stays logged out after a restart.
		SharedPreferenceUtil.setString("dradenor", "user", gson.toJson(user));
	}

	public boolean isLoggedIn() {
		return user != null;
	}

	public WodfanCollectionIds getCollection() {
		return collection;
	}

	public void setCollection(WodfanCollectionIds collection) {
		this.collection = collection;
	}

	public WodfanCollectionIds getNativeCollection() {
		return nativeCollection;
	}

	public WodfanConfig getConfiguration() {
		return configuration;
	}

	public static String getVersionName() {
		try {
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * MD5 of the password as 32 lower-case hex digits.
	 */
	public static String encode(String password) {
		try {
			// BigInteger with signum 1 reads the 16 bytes as a positive number, and %032x pads
			// with zeros. A digest whose first byte is 0x0a therefore still gives 32 digits
			// starting with "0a".
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// If hashing throws, the plain password is returned unchanged.
			return password;
		}
	}

	/**
	 * Keeps the local collection for the next start.
	 */
	public void closeApplication() {
		// Only the local collection is written here; the user was already saved by setUser.
		SharedPreferenceUtil.setString("dradenor", "native_collection", gson.toJson(nativeCollection));
	}
}
