/*
 * Stand-in for Google Play's billing service. It answers unpaid: a purchase ends cancelled, and a
 * query finds only the products a test has marked owned through its own call.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient
{
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchasesUpdatedListener
    {
        void onPurchasesUpdated(int pResponseCode, List<String> pOwnedProducts);
    }

    private static final List<String> sOwnedForTest = new ArrayList<String>();
    private final PurchasesUpdatedListener mListener;

    public BillingClient(final Context pContext, final PurchasesUpdatedListener pListener)
    {
        mListener = pListener;
    }

    // For tests alone: marks a product owned (or not) on the store's side
    public static void setOwnedForTest(final String pProduct, final boolean pOwned)
    {
        sOwnedForTest.remove(pProduct);
        if (pOwned)
        {
            sOwnedForTest.add(pProduct);
        }
    }

    public void launchBillingFlow(final Activity pActivity, final String pProduct)
    {
        mListener.onPurchasesUpdated(USER_CANCELED, new ArrayList<String>());
    }

    public void queryPurchases()
    {
        mListener.onPurchasesUpdated(OK, new ArrayList<String>(sOwnedForTest));
    }
}
