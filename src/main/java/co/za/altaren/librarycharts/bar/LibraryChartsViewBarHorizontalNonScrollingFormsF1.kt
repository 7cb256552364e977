package co.za.altaren.librarycharts.bar

import app.chart.bar.BarLabelFormatter

/** The chart's label formatter as a property (held weakly by the chart). */
var LibraryChartsViewBarHorizontalNonScrolling.delegate: BarLabelFormatter?
    get() = getDelegate()
    set(value) { value?.let { setDelegate(it) } }
