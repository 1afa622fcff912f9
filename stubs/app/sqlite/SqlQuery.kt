// Stand-in for the renamed androidx.sqlite SimpleSQLiteQuery: the served class itself.
package app.sqlite

typealias SqlQuery = androidx.sqlite.db.SimpleSQLiteQuery
