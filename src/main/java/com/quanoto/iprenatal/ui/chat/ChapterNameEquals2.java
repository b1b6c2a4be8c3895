/*
 * Predicate over tree nodes that compares each node's name with a chapter name given when
 * constructed.
 */
package com.quanoto.iprenatal.ui.chat;

import com.quanoto.iprenatal.data.Message;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Matches tree nodes whose name equals the chapter name, ignoring case.
final class ChapterNameEquals2 implements Function1<Message.Payload.Data.TreeNode, Boolean> {
    final String chapterName;

    ChapterNameEquals2(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public final Boolean invoke(Message.Payload.Data.TreeNode it) {
        // A null node argument throws immediately.
        Intrinsics.checkNotNullParameter(it, "it");
        String name = it.getName();
        // A null name yields false; "Labour" matches "labour", but any extra character breaks the
        // match.
        return name != null && StringsKt.equals(name, this.chapterName, true);
    }
}
