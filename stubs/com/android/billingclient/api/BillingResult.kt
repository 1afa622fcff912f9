// Stand-in for Play Billing's result (com.android.billingclient BillingResult), which is not served
// here: its response code, 0 being OK.
package com.android.billingclient.api

class BillingResult(val responseCode: Int)
