/*
 * Builds the navigation directions the chat screen can follow, each pairing a destination action
 * id with its arguments. Companion factories are the entry point; actions that carry nothing use
 * ActionOnlyNavDirections, while the others wrap their values in private data classes whose
 * getArguments packs each field into a Bundle under a fixed key string the receiving screen must
 * read back.
 */
package com.quanoto.iprenatal.ui.chat

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quanoto.iprenatal.R

/**
 * The private constructor leaves the companion factories as the only way to obtain directions.
 */
class ChatFragmentDirections private constructor() {
  private data class PreviewImage(
    public val imageUrl: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.previewImage

    public override fun getArguments(): Bundle {
        // A new Bundle is built on every call, so each navigation gets its own argument set.
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        return result
      }
  }

  private data class PreviewVideo(
    public val videoUrl: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.previewVideo

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("videoUrl", this.videoUrl)
        return result
      }
  }

  private data class Review(
    public val filename: String,
    public val title: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.review

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("filename", this.filename)
        // Keys are the literal property names, so renaming one here without changing the
        // destination breaks argument lookup.
        result.putString("title", this.title)
        return result
      }
  }

  private data class Link(
    public val title: String,
    public val definition: String,
    public val images: Array<String>,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.link

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("definition", this.definition)
        result.putStringArray("images", this.images)
        return result
      }
  }

  private data class Chapters(
    public val chapterNames: Array<String>,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.chapters

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putStringArray("chapterNames", this.chapterNames)
        return result
      }
  }

  public companion object {
    /**
     * Carries only the action id, so the destination receives no arguments.
     */
    public fun settings(): NavDirections = ActionOnlyNavDirections(R.id.settings)

    public fun previewImage(imageUrl: String): NavDirections = PreviewImage(imageUrl)

    public fun previewVideo(videoUrl: String): NavDirections = PreviewVideo(videoUrl)

    public fun review(filename: String, title: String): NavDirections =
        Review(filename, title)

    public fun read(): NavDirections = ActionOnlyNavDirections(R.id.read)

    public fun link(
      title: String,
      definition: String,
      images: Array<String>,
    ): NavDirections = Link(title, definition, images)

    public fun end(): NavDirections = ActionOnlyNavDirections(R.id.end)

    /**
     * Chapter names reach the destination as one string array under chapterNames, in the caller's
     * order.
     */
    public fun chapters(chapterNames: Array<String>): NavDirections = Chapters(chapterNames)
  }
}
