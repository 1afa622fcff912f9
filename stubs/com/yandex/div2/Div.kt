// Stand-in for DivKit's Div, a node of a div tree; c() gives its data (value()).
package com.yandex.div2

import model.DivBase

abstract class Div {
    abstract fun c(): DivBase
}
