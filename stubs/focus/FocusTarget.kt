// Stand-in for the helper SDK's focus target type (an ad view that may take focus).
package focus

interface FocusTarget
