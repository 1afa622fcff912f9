// Stand-in for Glide's resource-encoder registry entry: the resource class and its encoder.
package encoder

import image.decode.ResourceEncoder

class EncoderEntry(val resourceClass: Class<*>, val encoder: ResourceEncoder)
