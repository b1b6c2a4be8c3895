/*
 * Holds one selectable row: its id, optional icon url, label and checked state.
 */
package com.quanoto.iprenatal.ui.select

data class Item(
    val id: String,
    val url: String?,
    val title: String,
    val isSelected: Boolean,
)
