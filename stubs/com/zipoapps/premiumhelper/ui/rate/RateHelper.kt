// Stand-in for the helper SDK's rate helper (com.zipoapps RateHelper): its rate modes.
package com.zipoapps.premiumhelper.ui.rate

class RateHelper private constructor() {
    enum class RateMode { VALIDATE_INTENT }
}
