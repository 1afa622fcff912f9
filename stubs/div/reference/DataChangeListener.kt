// Stand-in for DivKit's renamed data-change listener type (a type only here).
package div.reference

interface DataChangeListener
