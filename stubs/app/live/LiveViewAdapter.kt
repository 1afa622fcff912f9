// Stand-in for an ads SDK adapter type (a type only here).
package app.live

interface LiveViewAdapter
