/*
 * Grid entry built from a possibly null CharacterCell. A null cell gives an item with null text
 * and audio that still carries its newRow flag.
 */
package com.evvalio.ui.chart

import chart.ChartItem
import com.evvalio.model.course.CharacterCell

data class CharacterChartCellItem(
    val mainText: String?,
    val subText: String?,
    val audio: String?,
    val newRow: Boolean,
) : ChartItem {

    companion object CellItemFactory {
        fun create(cell: CharacterCell?, newRow: Boolean): CharacterChartCellItem {
            return CharacterChartCellItem(
                cell?.mainText,
                cell?.subText,
                cell?.audio,
                newRow,
            )
        }
    }

}
