// Stand-in for the helper SDK's AdMob interstitial manager (com.zipoapps interstitial.admob a_2):
// it shows no ads.
package com.zipoapps.ads.for_refactoring.interstitial.admob

import com.zipoapps.ads.for_refactoring.interstitial.b_2
import com.zipoapps.premiumhelper.c_2
import scope.AdScope

class a_2(scope: AdScope, configuration: com.zipoapps.premiumhelper.configuration.a_2, helper: c_2) : b_2
