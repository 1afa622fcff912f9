// Stand-in for Glide's transcoder registry entry: from class, to class and the transcoder.
package transcode

class TranscoderEntry(val fromClass: Class<*>, val toClass: Class<*>, val transcoder: ResourceTranscoder)
