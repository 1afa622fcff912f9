// Stand-in for ExoPlayer's renamed Assertions: the served class itself.
package util

typealias StateChecks = com.google.android.exoplayer2.util.Assertions
