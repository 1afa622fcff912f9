// Stand-in for Glide's renamed disk-cache provider of a decode job (a type only here).
package decode

interface DecodeSource
