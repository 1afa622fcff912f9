// Stand-in for DivKit's video/media provider, which the preloader is given.
package media

interface MediaProvider
