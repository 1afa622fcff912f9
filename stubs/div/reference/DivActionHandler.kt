// Stand-in for DivKit's action handler, which the preloader is given.
package div.reference

interface DivActionHandler
