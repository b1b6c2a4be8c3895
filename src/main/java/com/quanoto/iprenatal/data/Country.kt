/*
 * Models a country and its languages as selectable entries that become list Items and can be
 * passed between Android components as Parcelables. Selection is matched by id: the name for a
 * country and the iso code for a language. Parcel writes and reads follow one fixed order, so the
 * two sides must change together.
 */
package com.quanoto.iprenatal.data

import android.os.Parcel
import android.os.Parcelable
import com.quanoto.iprenatal.ui.select.Item

/**
 * A selectable country. Each country carries its own language list. [imageURL] is the
 * country's image.
 */
data class Country(
    val name: String,
    val imageURL: String,
    val languages: List<Language>,
) : Selectable, Parcelable {

    data class Language(val iso: String, val name: String) : Selectable, Parcelable {
        override val id: String get() = iso
        /**
         * Languages carry no image, so url is null and only the title shows.
         */
        override fun toItem(selectedId: String?): Item =
            Item(id = id, url = null, title = name, isSelected = selectedId == iso)

        override fun describeContents(): Int = 0

        /**
         * Read back in the same order, iso then name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(iso)
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Language> {
                override fun createFromParcel(source: Parcel): Language =
                    Language(source.readString()!!, source.readString()!!)

                override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Two countries with the same name would both be marked selected.
     */
    override val id: String get() = name
    override fun toItem(selectedId: String?): Item =
        Item(id = id, url = imageURL, title = name, isSelected = selectedId == name)

    override fun describeContents(): Int = 0

    /**
     * Layout is name, imageURL, language count, then each language's two strings inline. For
     * example, two languages give one int followed by four strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageURL)
        dest.writeInt(languages.size)
        languages.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(source: Parcel): Country = Country(
                name = source.readString()!!,
                imageURL = source.readString()!!,
                languages = List(source.readInt()) { Language.CREATOR.createFromParcel(source) },
            )

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
