// Stand-in for DivKit's root view of a rendered div (Div2View).
package com.yandex.div.core.view2

import android.content.Context
import android.widget.FrameLayout

open class Div2View(context: Context) : FrameLayout(context)
