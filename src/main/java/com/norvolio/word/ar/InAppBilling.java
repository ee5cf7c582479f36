package com.norvolio.word.ar;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.norvolio.manager.Database;

import java.util.List;

/**
 * The remove-ads purchase through the store's billing client. Whenever the store reports the
 * product owned, by a purchase or a restore, ads are turned off and the banner goes at once.
 */
public class InAppBilling implements BillingClient.PurchasesUpdatedListener
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static final String REMOVE_ADS = "remove_ads";

    private final Activity activity;
    private final BillingClient billingClient;

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    public InAppBilling(Activity activity)
    {
        this.activity = activity;
        this.billingClient = new BillingClient(activity, this);
    }

    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------

    public void purchaseRemoveAds()
    {
        billingClient.launchBillingFlow(activity, REMOVE_ADS);
    }

    public void restorePurchases()
    {
        billingClient.queryPurchases();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<String> ownedProducts)
    {
        if (responseCode == BillingClient.OK && ownedProducts.contains(REMOVE_ADS))
        {
            Database.setAds(false);
            ViewGroup banner = (ViewGroup) GameActivity.adView.getParent();
            if (banner != null)
            {
                banner.removeView(GameActivity.adView);
            }
        }
    }
}
