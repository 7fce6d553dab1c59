package com.zensaza.traffic.networkDataUsage.floatwindow

import com.zensaza.traffic.networkDataUsage.widgets.FloatWindowWidget
import com.obraren.step_obraren.StringDecoder

/**
 * Reads the float view's screen location and passes the drag offset on to the widget.
 */
internal val onFloatViewMoved: (Int, Int, Int) -> Unit =
    { screenLeft: Int, screenTop: Int, dragOffset: Int ->
        StringDecoder.decode("")
        val logMsg = StringDecoder.decode("") +
                screenLeft +
                StringDecoder.decode("") +
                screenTop +
                StringDecoder.decode("") +
                dragOffset

        val location = IntArray(2)
        FloatWindowManager.getFloatView()?.getLocationOnScreen(location)

        StringDecoder.decode("")
        val logMsg2 = StringDecoder.decode("") + location[0] + StringDecoder.decode("") + location[1]

        val floatWindowWidget = FloatWindowManager.getFloatView() as? FloatWindowWidget
        floatWindowWidget?.updateOffset(dragOffset)
    }
