// Stand-in for the helper SDK's configuration types (com.zipoapps Configuration): the value kinds
// the app configures.
package com.zipoapps.premiumhelper.configuration

class Configuration private constructor() {
    enum class RateDialogType { STARS, THUMBSUP, SMILES }

    /** By ordinal: 0 AdMob, 1 AppLovin. */
    enum class AdsProvider { ADMOB, APPLOVIN }

    enum class CappingType { SESSION }
}
