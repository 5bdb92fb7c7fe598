/*
 * Grid header entry holding only a group's name. buildItems creates one only for named groups.
 */
package com.evvalio.ui.chart

import chart.ChartItem
import com.evvalio.model.course.CharacterGroup

data class CharacterChartHeaderItem(
    val name: String?,
) : ChartItem {

    companion object HeaderItemFactory {
        fun create(group: CharacterGroup): CharacterChartHeaderItem {
            return CharacterChartHeaderItem(group.name)
        }
    }

}
