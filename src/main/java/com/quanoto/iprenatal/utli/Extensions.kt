package com.quanoto.iprenatal.utli

import android.content.Context
import androidx.annotation.IdRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import java.io.File

/**
 * The text as the user reads it: tags are dropped and entities decoded, so "a &amp; <b>b</b>" gives
 * "a & b". Line breaks are kept.
 */
fun String.escapeHtml(): String =
    HtmlCompat.fromHtml(replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

fun String.makeFirstCharUppercase(): String = replaceFirstChar { it.uppercase() }

/**
 * Copies the asset [name] into the cache directory, so it can be opened as a file.
 */
fun fileFromAsset(name: String, context: Context): File =
    File(context.cacheDir, name).also { file ->
        context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
    }

/**
 * Calls [onResult] when the destination [destinationId] is resumed with a result under [key]. The
 * result is removed as it is delivered, so each result arrives once.
 */
fun <T> Fragment.getNavigationResult(@IdRes destinationId: Int, key: String, onResult: (T) -> Unit) {
    val entry = findNavController().getBackStackEntry(destinationId)
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            entry.savedStateHandle.remove<T>(key)?.let(onResult)
        }
    }
    entry.lifecycle.addObserver(observer)
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(observer)
    })
}

/**
 * Hands [result] under [key] to the destination below [source] on the back stack.
 */
fun <T> setNavigationResult(source: Fragment, key: String, result: T) {
    source.findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
