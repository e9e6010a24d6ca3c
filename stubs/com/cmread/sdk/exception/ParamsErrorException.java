// Stands in for the CMRead SDK's ParamsErrorException.
package com.cmread.sdk.exception;

public class ParamsErrorException extends Exception {
	public ParamsErrorException(String msg) {
		super(msg);
	}
}
