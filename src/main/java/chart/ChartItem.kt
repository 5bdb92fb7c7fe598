package chart

/**
 * One entry of a character chart list: a group header or a cell.
 */
interface ChartItem
