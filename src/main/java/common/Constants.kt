package common

/** Text that the clock views add to their draw log. */
object Constants {
    var message: String = ""
}
