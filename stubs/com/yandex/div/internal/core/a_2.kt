// Stand-in for DivKit's item helpers (renamed a_2): a gallery's items with their resolver, and the
// non-null items of a container.
package com.yandex.div.internal.core

import com.yandex.div2.Div
import expression.ExpressionResolver
import model.DivContainerData

class DivItem(val div: Div, val expressionResolver: ExpressionResolver)

object a_2 {
    fun a(gallery: DivContainerData, resolver: ExpressionResolver): Iterable<DivItem> = f(gallery).map { DivItem(it, resolver) }

    fun f(container: DivContainerData): Iterable<Div> = container.items.filterNotNull()

    fun g(container: DivContainerData): Iterable<Div> = f(container)

    fun h(container: DivContainerData): Iterable<Div> = f(container)
}
