// Stand-in for the helper SDK's ad scope type (what its interstitial managers run in).
package scope

interface AdScope
