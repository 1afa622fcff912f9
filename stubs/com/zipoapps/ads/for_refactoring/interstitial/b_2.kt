// Stand-in for the helper SDK's interstitial ad manager (com.zipoapps interstitial b_2). The
// stand-in shows no ads.
package com.zipoapps.ads.for_refactoring.interstitial

interface b_2
