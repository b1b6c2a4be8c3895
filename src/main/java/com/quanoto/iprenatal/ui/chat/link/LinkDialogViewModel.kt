/*
 * Turns dialog arguments into LiveData for a view to observe. configure publishes the title and
 * splits the definition into an ordered list of text and image pieces; nothing is published until
 * it is called.
 */
package com.quanoto.iprenatal.ui.chat.link

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class LinkDialogViewModel @Inject constructor() : ViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _definition = MutableLiveData<List<LinkContent>>()
    val definition: LiveData<List<LinkContent>> = _definition

    fun configure(args: LinkDialogFragmentArgs) {
        _title.value = args.title
        _definition.value = LinkContent.splitFrom(args.definition, args.images.toList())
    }

    sealed class LinkContent {
        data class Text(val value: String) : LinkContent()
        data class Image(val url: String) : LinkContent()

        companion object {
            // Segments are separated by "|"; a segment of the form "{i_N}" refers to the N-th image.
            fun splitFrom(templateString: String, images: List<String>): List<LinkContent> {
                // split keeps empty segments, so "a||b" yields Text("a"), Text(""), Text("b"), and
                // an empty template yields a single Text("").
                return templateString.split("|").map { subString ->
                    if (subString.startsWith("{i_") && subString.endsWith("}")) {
                        // For "{i_2}", the substring between index 3 and the closing brace is "2",
                        // which selects images[2]; a non-numeric index throws
                        // NumberFormatException and an out-of-range one throws
                        // IndexOutOfBoundsException.
                        val imageIndex = subString.substring(3, subString.length - 1).toInt()
                        return@map Image(images[imageIndex])
                    } else {
                        Text(subString)
                    }
                }
            }
        }
    }
}
