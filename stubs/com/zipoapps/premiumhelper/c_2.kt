// Stand-in for a helper SDK type the AdMob interstitial manager is given (com.zipoapps c_2).
package com.zipoapps.premiumhelper

interface c_2
