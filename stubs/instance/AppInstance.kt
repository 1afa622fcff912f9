// Stand-in for DivKit's renamed data-change listener stub type (a type only here).
package instance

interface AppInstance
