// Stand-ins for the DivKit div kinds the preloader walks, and their data: extensions and image
// URLs on every div, child items of containers, tabs, states, a custom div's items, video sources.
package model

import com.yandex.div2.Div
import expression.Expression

open class DivBase(private val extensions: List<Any?>? = null, val imageUrls: List<Expression<String>> = emptyList()) {
    fun extensions() = extensions
}

class DivContainerData(val items: List<Div?>, extensions: List<Any?>? = null, imageUrls: List<Expression<String>> = emptyList()) :
    DivBase(extensions, imageUrls)

class DivCustomData(val o: List<Div>?, extensions: List<Any?>? = null) : DivBase(extensions)

class DivTab(val c: Div?)

class DivTabsData(val t: List<DivTab>) : DivBase()

class DivState(val a: Div)

class DivStatesData(val o: List<DivState>) : DivBase()

class DivVideoSource(val d: Expression<String>)

class DivVideoData(val x: Expression<Boolean>, val L: List<DivVideoSource>, imageUrls: List<Expression<String>> = emptyList()) :
    DivBase(imageUrls = imageUrls)

class DivGallery(val value: DivContainerData) : Div() { override fun c() = value }

class DivGrid(val value: DivContainerData) : Div() { override fun c() = value }

class DivPager(val value: DivContainerData) : Div() { override fun c() = value }

class DivSeparator(val value: DivContainerData) : Div() { override fun c() = value }

class DivInput(val value: DivCustomData) : Div() { override fun c() = value }

class DivTabs(val value: DivTabsData) : Div() { override fun c() = value }

class DivStates(val value: DivStatesData) : Div() { override fun c() = value }

class DivVideo(val value: DivVideoData) : Div() { override fun c() = value }
