package com.base.lib.service;

/**
 * Exception thrown when a service request or its response fails.
 */
public class ResponseInfo extends Exception {

	/**
	 * Used for local processing, parsing and non-200 HTTP failures.
	 */
	public final static int ERROR_INTERNAL = 5;

	/**
	 * Used for socket-level failures.
	 */
	public final static int ERROR_NETWORK = 20;

	/**
	 * The detail message lives in its own field, not in Throwable, so toString() shows it but
	 * getMessage() does not.
	 */
	private String message;
	/** 定义异常码 */
	private int errorCode = -1;
	/** 定义状态码 */
	private int statusCode = -1;

	public ResponseInfo() {
		super();
	}

	/**
	 * Construct the exception with the exception code, the status code and
	 * the detailed message.
	 * 
	 * @param errorCode
	 *            the exception code for the exception.
	 * @param statusCode
	 *            the status code for the exception.
	 * @param detailMessage
	 *            the detailed message for the exception.
	 */
	public ResponseInfo(int errorCode, int statusCode, String detailMessage) {
		super();
		this.errorCode = errorCode;
		this.statusCode = statusCode;
		this.message = detailMessage;
	}

	/**
	 * Construct the exception with the detailed message and the
	 * exception code.
	 * 
	 * @param errorCode
	 *            the exception code for the exception.
	 * @param detailMessage
	 *            the detailed message for the exception.
	 */
	public ResponseInfo(int errorCode, String detailMessage) {
		super();
		this.errorCode = errorCode;
		this.message = detailMessage;
	}

	/**
	 * Construct the exception with the detailed message, the
	 * exception code and the cause.
	 * 
	 * @param errorCode
	 *            the exception code for the exception.
	 * @param detailMessage
	 *            the detailed message for the exception.
	 * @param throwable
	 *            the cause of the exception.
	 */
	public ResponseInfo(int errorCode, String detailMessage, Throwable throwable) {
		super(throwable);
		this.errorCode = errorCode;
		this.message = detailMessage;
	}

	/**
	 * Construct the exception with the exception code and the cause.
	 * 
	 * @param errorCode
	 *            the exception code for the exception.
	 * @param throwable
	 *            the cause of the exception.
	 */
	public ResponseInfo(int errorCode, Throwable throwable) {
		super(throwable);
		this.errorCode = errorCode;
	}

	/**
	 * Get the exception code.
	 * 
	 * @return the exception code for the exception.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	public int getCode() {
		return getErrorCode();
	}

	/**
	 * Set the exception code for the exception.
	 * 
	 * @param errorCode
	 *            the exception code for the exception.
	 */
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Set the message for the exception.
	 * 
	 * @param details
	 *            the exception details.
	 */
	public void setMessage(String details) {
		this.message = details;
	}

	@Override
	public String toString() {
		// statusCode is not included in this text.
		return "ServiceException [exCode=" + this.errorCode + ", exMessage=" + this.message + "]";
	}
}
