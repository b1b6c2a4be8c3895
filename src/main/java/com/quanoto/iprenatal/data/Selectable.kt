/*
 * Lets a type with a string id be turned into an Item, given the selected id.
 */
package com.quanoto.iprenatal.data

import com.quanoto.iprenatal.ui.select.Item

interface Selectable {
    val id: String

    fun toItem(selectedId: String?): Item
}
