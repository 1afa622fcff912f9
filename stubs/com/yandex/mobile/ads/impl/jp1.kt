// Stand-in for DivKit's extension handler (DivExtensionHandler, renamed jp1): says which divs it
// serves and hooks into their binding and preloading.
package com.yandex.mobile.ads.impl

import android.view.View
import com.yandex.div.core.view2.Div2View
import expression.ExpressionResolver
import model.DivBase

interface jp1 {
    fun matches(div: DivBase): Boolean

    fun bindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase)

    fun unbindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase)

    fun beforeBindView(divView: Div2View, resolver: ExpressionResolver, view: View, div: DivBase) {}

    fun preprocess(div: DivBase, resolver: ExpressionResolver) {}
}
