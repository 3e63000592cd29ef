/*
 * Stand-in for the billing SDK's result callback: that SDK is not available here.
 */
package com.telrelix.PaymentSdkV2;

/**
 * The activity that starts charges implements it; the SDK calls it with the result of each one.
 */
public interface PaymentCb {
	void PaymentResult(int result, String[] cbParam);
}
