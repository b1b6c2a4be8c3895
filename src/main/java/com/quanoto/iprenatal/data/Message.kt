/*
 * Models a message payload as nested data classes: a payload holds a nullable list of possibly
 * null data entries, each with optional buttons, images, videos, links, a tree of nodes and an id.
 */
package com.quanoto.iprenatal.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class Message (
   val payload: Payload?
) {

   data class Payload (
      val data: List<Data?>?
   ) {

      /**
       * Gson fills id from the JSON key "ID", not "id".
       */
      data class Data(
         val buttons: List<Button>?,
         val images: List<Image>?,
         val videos: List<Video>?,
         val links: List<Link>?,
         val tree: List<TreeNode>?,
         @SerializedName("ID")
         val id: String?
      ) {
         data class Button(
            val name: String,
            val image: String?,
            val color: String?,
            val info: String?
         )

         data class Image(
            val url: String
         )

         data class Link(
            val text: String,
            val popup: String
         )

         data class Video(
            val url: String
         )

         /**
          * Parcelize generates the Parcelable code, so a node and its children can go into a
          * Parcel; done is its only mutable field.
          */
         @Parcelize
         data class TreeNode(
            val event: String?,
            val id: String?,
            val parent: String?,
            val children: List<TreeNode>?,
            var done: Boolean,
            val name: String?
         ): Parcelable {

            /**
             * Nulls print as placeholders: id null, name "A", event "e" gives "[id: NO_ID] A (e)".
             */
            override fun toString(): String {
               return "[id: ${id ?: "NO_ID"}] ${name ?: "EMPTY_NAME"} (${event ?: "EMPTY_EVENT"})"
            }
         }
      }
   }
}
