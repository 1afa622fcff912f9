// Stand-in for the helper SDK's purchase result (app.billing.PurchaseResult).
package app.billing

import com.android.billingclient.api.BillingResult

class PurchaseResult(@JvmField val billingResult: BillingResult)
