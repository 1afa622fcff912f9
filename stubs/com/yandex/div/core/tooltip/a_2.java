package com.yandex.div.core.tooltip;

import com.yandex.div.core.view2.e_2;

/** Stand-in for DivKit's renamed DivTooltipController: hides the tooltip with an id. */
public interface a_2 {
   void c(e_2 divView, String tooltipId);
}
