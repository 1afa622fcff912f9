// Stand-in for the helper SDK's AppLovin interstitial manager (com.zipoapps
// interstitial.applovin a_2): it shows no ads.
package com.zipoapps.ads.for_refactoring.interstitial.applovin

import com.zipoapps.ads.for_refactoring.interstitial.b_2
import scope.AdScope

class a_2(scope: AdScope) : b_2
