/*
 * Builds log tags by prefixing a class's simple name with a fixed label.
 */
package com.dradenor.qreader.push;

public class LogUtil {
	
	public static String makeLogTag(Class theClass){
		return "Androidpn_" + theClass.getSimpleName();
	}
}
