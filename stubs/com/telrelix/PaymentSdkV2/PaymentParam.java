/*
 * Stand-in for the billing SDK's charge request: that SDK is not available here.
 */
package com.telrelix.PaymentSdkV2;

/**
 * A request to charge one charge point, by its id.
 */
public class PaymentParam {
	final int pointId;

	public PaymentParam(int pointId) {
		this.pointId = pointId;
	}
}
